/*
 * Declares an empty class with no state or members.
 */
package com.ralretia.libgocross.utils

class MyEvent
