/*
 * Hosts the go-cross screen: inflates the activity layout and, on every onCreate, puts a fresh
 * ListAppFragment into the frGoCross container.
 */
package com.ralretia.libgocross

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ralretia.libgocross.view.list_app.ListAppFragment

class GoCrossActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_cross)
        supportFragmentManager.beginTransaction().replace(R.id.frGoCross, ListAppFragment()).commit()
    }
}
