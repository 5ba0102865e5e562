/*
 * Fetches a catalog of other apps from a web service, stores it in the local database and feeds it
 * to the UI through LiveData, falling back to what the database already holds when the network
 * answer is missing. getListAppFromServerNew asks for the module list of the store chosen from
 * DialogGoCross.goCrossAppId, turns each module into an AppObj, replaces the app table, and starts
 * one detail request per app through getDetailApp(AppObj). Each detail answer replaces the detail
 * table with every detail gathered so far. The network callbacks end by calling getAppCache, which
 * rebuilds the posted list from the database. Screenshots follow a separate path: getScreenshot
 * downloads a zip once, unpacks it into a folder beside it and posts the sorted image paths.
 */
package com.ralretia.libgocross.base

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.ralretia.libgocross.database.AppDatabase
import com.ralretia.libgocross.model.AppDetailObj
import com.ralretia.libgocross.model.AppObj
import com.ralretia.libgocross.retrofit.ListAppService
import com.ralretia.libgocross.retrofit.ResponseCategory
import com.ralretia.libgocross.retrofit.ResponseModule
import com.ralretia.libgocross.utils.GoCrossUtil.addTextPrefix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.FileHeader
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Locale

/**
 * The database is optional: with a null appDatabase every store and read is skipped, so
 * getAppCache posts null and whatNewObj becomes null. getApplication() supplies the main executor
 * for callbacks.
 */
class GoCrossModel(application:
                   Application,
                   val appDatabase: AppDatabase? = null)
    : AndroidViewModel(application) {
    /**
     * Keys for custom fields, compared with field names after lowercasing with the default locale
     * and trimming, so they must stay lowercase with no spaces; a server name " AppIdN " matches
     * PARAM_APP_ID. PARAM_APP_ID, PARAM_CTA, PARAM_BG_CTA, PARAM_TAG_STATUS and the dynamic link
     * keys are read from the list response, the rest from the detail response.
     */
    private var PARAM_APP_NAME = "appnamen"
    private var PARAM_APP_ID = "appidn"
    private var PARAM_VIDEO = "videon"
    private var PARAM_VIDEO_THUMB = "videothumbn"
    private var PARAM_BANNER = "bannerapp"
    private var PARAM_SHORT_DES = "shortdesn"
    private var PARAM_LONG_DES = "longdesn"
    private var PARAM_RATING = "ratingn"
    private var PARAM_INSTALL = "installn"
    private var PARAM_USERS = "usersn"
    /**
     * Checked only against the first custom field of a category entry, alongside the literal
     * "countrycoden2".
     */
    private var PARAM_COUNTRY_CODE = "countrycoden"
    private var PARAM_TAG_STATUS = "tagappn"
    private var PARAM_LINK_SCREENSHOT = "screenshotn"
    private var PARAM_RATIO = "ration"
    private var PARAM_CTA = "ctan"
    private var PARAM_BG_CTA = "backgroundctan"
    private var PARAM_TEXT_CTA = "textctan"
    /**
     * PARAM_DYNAMIC_LINK1 and PARAM_DYNAMIC_LINK2 are matched only so they are not logged as
     * unknown; the two links themselves come from the JSON array stored under
     * PARAM_DYNAMIC_LINK_JSON.
     */
    private var PARAM_DYNAMIC_LINK1 = "dynamiclink1n"
    private var PARAM_DYNAMIC_LINK2 = "dynamiclink2n"
    private var PARAM_DYNAMIC_LINK_JSON = "dynamiclinkjson"

    // The catalog server's address is a setting (system property gocross.catalog.url).
    private val BASE_URL = System.getProperty("gocross.catalog.url", "https://api.catalog.example/") + "api/v2/public/"
    /**
     * Per-app detail requests use this base followed by the app id and a slash; for id 42 the base
     * becomes BASE_URL + "modules/42/". Retrofit needs a base URL that ends with a slash.
     */
    private val BASE_URL_DETAIL =
            BASE_URL + "modules/"
    private val HTTP_URL = "https://"
    /**
     * Private mutable holders behind the read-only LiveData below. Values are set with postValue,
     * so they may be written from any thread, and several posts made before the main thread runs
     * deliver only the last value.
     */
    private val _listAppObj = MutableLiveData<ArrayList<AppObj>?>()
    private val _listDetailAppObj = MutableLiveData<AppDetailObj?>()
    private val _listScreenshot = MutableLiveData<ArrayList<String>?>()
    val listAppObj: LiveData<ArrayList<AppObj>?> get() = _listAppObj
    val listDetailAppObj: LiveData<AppDetailObj?> get() = _listDetailAppObj
    val listScreenshot: LiveData<ArrayList<String>?> get() = _listScreenshot
    /**
     * The first cached app whose tagStatus contains "new" in any case, set by getAppCache just
     * before the list is posted, so observers of listAppObj can read it at that point.
     */
    var whatNewObj: AppObj? = null

    /**
     * Working lists filled by the network callbacks. arrAppN is rebuilt on each list answer;
     * arrAppDetailN is cleared there and then grows with each detail answer, so it holds the
     * details of all apps answered so far.
     */
    val arrAppN = arrayListOf<AppObj>()
    var arrAppDetailN = arrayListOf<AppDetailObj>()


    /**
     * Client for the list request, built on first use. getDetailApp(AppObj) builds its own client
     * because its base URL differs per app.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does by itself only where it finds Dalvik
                .callbackExecutor(ContextCompat.getMainExecutor(getApplication()))
                .build()
    }

    /**
     * Starts the asynchronous list request for the store returned by getIdStore and returns at
     * once. Results reach observers only through listAppObj, after the database has been updated.
     */
    fun getListAppFromServerNew() {
        Log.d("dsk9", "idstore : " + getIdStore())
        retrofit.create(ListAppService::class.java).getListAppNew(
                getIdStore()
        ).enqueue(object : Callback<ResponseModule> {
            override fun onResponse(
                    call: Call<ResponseModule?>,
                    response: Response<ResponseModule?>) {
                // Both working lists are cleared before parsing, so each answer starts from
                // nothing; the detail list is refilled by the getDetailApp calls started in the
                // loop below.
                arrAppN.clear()
                arrAppDetailN.clear()
                Log.d("dsk9", "onResponse: ")
                try {
                    // The !! throws for a null body, data or list, which sends control to the
                    // catch below before the database is touched. Retrofit gives a null body for a
                    // non-2xx answer, so such answers take this path too.
                    Log.d("dsk9", "onResponse: " + response.body()?.data?.data!!.size)

                    response.body()?.data?.data?.forEach { obj ->
                        var bundle = ""
                        var appName = ""
                        var priority = 0
                        var ctaHome = ""
                        var bgCta = ""
                        var appIcon = ""
                        var dynamicLink1 = ""
                        var dynamicLink2 = ""
                        var dynamicLinkJson = ""
                        // The host app's own id, used to pick its entry out of the dynamic link
                        // JSON.
                        var goCrossAppId =
                                DialogGoCross.goCrossAppId
                        // title, packageName and createdAt are never assigned, so every AppObj
                        // gets empty strings for them. The packageName read from the JSON inside
                        // the loop below is a separate local.
                        val title = ""
                        val packageName = ""
                        var tagStatus = ""
                        val createdAt = ""
                        if (obj?.name?.isNotEmpty() == true) {
                            appName = obj?.name.toString()
                        }
                        if (obj?.icon?.isNotEmpty() == true) {
                            // Icon paths pass through addTextPrefix before they are stored.
                            appIcon = addTextPrefix(obj?.icon)
                        }
                        if (obj != null) {
                            priority = obj.priority ?: 0
                        }
                        if (obj != null) {
                            // Custom fields are matched by their normalised name. A later field
                            // with the same name overwrites an earlier one, and unknown names are
                            // only logged.
                            for (j in 0 until obj.custom_fields.size) {
                                val fieldName = obj.custom_fields[j].name
                                if (fieldName != null) {
                                    when (fieldName.lowercase(Locale.getDefault())
                                            .trim()) {
                                        PARAM_APP_ID -> {
                                            bundle = obj.custom_fields[j].custom_field_value
                                        }
                                        PARAM_CTA -> {
                                            ctaHome = obj.custom_fields[j].custom_field_value
                                        }
                                        PARAM_BG_CTA -> {
                                            bgCta = obj.custom_fields[j].custom_field_value
                                        }
                                        PARAM_TAG_STATUS -> {
                                            tagStatus = obj.custom_fields[j].custom_field_value
                                        }
                                        PARAM_DYNAMIC_LINK1,PARAM_DYNAMIC_LINK2 -> {
                                            // the links are taken from the dynamic link JSON below
                                        }

                                        PARAM_DYNAMIC_LINK_JSON -> {
                                            dynamicLinkJson = obj.custom_fields[j].custom_field_value
                                        }
                                        else -> Log.e("TAG", "onResponse:fail ${obj.custom_fields[j].name}")
                                    }
                                }
                            }
                        }
                        // Example: with goCrossAppId "a.b" and the JSON
                        // [{"packetName":"x.y",...},{"packetName":"a.b.c","dynamicLink1":"L1","dynamicLink2":"L2"}],
                        // the first entry is skipped. The second matches because contains is a
                        // substring test, so L1 and L2 are taken before the loop stops. Empty or
                        // malformed JSON, or an entry that lacks one of the keys, throws into the
                        // catch. The links then stay empty, or keep whatever was set before the
                        // throw.
                        try {
                            android.util.Log.e("TAGGG", "onResponse: " + dynamicLinkJson)
                            val jsonArray = JSONArray(dynamicLinkJson)
                            android.util.Log.e("TAGGG", "onResponse: " + jsonArray)
                            for (i in 0 until jsonArray.length()) {

                                val jsonObject = jsonArray.getJSONObject(i)
                                val packageName = jsonObject.getString("packetName")
                                Log.e("TTAGGG", "gcorssAppId: " + goCrossAppId)
                                Log.e("TTAGGG", "gcorssAppId2: " + packageName)
                                if (packageName.contains(goCrossAppId)) {
                                    dynamicLink1 = jsonObject.getString("dynamicLink1")
                                    dynamicLink2 = jsonObject.getString("dynamicLink2")
                                    android.util.Log.e("TAGGGG", "bdynamicLink1: " + dynamicLink1)
                                    android.util.Log.e("TAGGGG", "bdynamicLink2: " + dynamicLink2)
                                    break
                                }else{
                                    Log.e("TTAGGG", "kotrung1: " + goCrossAppId)
                                    Log.e("TTAGGG", "kotrung2: " + packageName)
                                }

                            }
                        } catch (e: Exception) {
                            android.util.Log.e("TAGGG", "Exception onResponse: " + e.message)
                        }
                        android.util.Log.e("TAGGGG", "dynamicLink1: " + dynamicLink1)
                        android.util.Log.e("TAGGGG", "dynamicLink2: " + dynamicLink2)
                        // The arguments are positional and follow AppObj's constructor order. The
                        // id given first later becomes part of the detail URL.
                        val appObj = AppObj(
                                obj?.id, appName, priority, bundle,
                                ctaHome, appIcon,
                                tagStatus, createdAt, title,
                                bgCta, packageName,
                                dynamicLink1,
                                dynamicLink2
                        )
                        Log.e(
                                "appObj", "appObj: $"
                                + Gson().toJson(appObj)
                        )
                        arrAppN.add(appObj)
                        Log.e("TAG", "onResponseonResponse: $" + bundle)
                        // One detail request is started per app, in list order, but the answers
                        // can arrive in any order.
                        getDetailApp(appObj)

                    }
                } catch (e: Exception) {
                    Log.e("dsk3", "Exception: " + e.message)
                    // an error answer or one without data keeps the cached list
                    return getAppCache()
                }
                Log.e("TAG", "onResponsearrAppN: " + arrAppN)
                // Reached only when parsing succeeded. The app table is cleared through
                // deleteAllApp and refilled with arrAppN before getAppCache reads it back, so the
                // order of these three calls matters. With no database, both database calls are
                // skipped.
                appDatabase?.appDao()
                        ?.deleteAllApp()
                appDatabase?.appDao()
                        ?.insertListApp(arrAppN)
                getAppCache()
            }

            // On a network or conversion failure nothing is stored and the UI gets the cached
            // list.
            override fun onFailure(call: Call<ResponseModule?>, t: Throwable) {
                Log.e("TAG", "onFailure: " + t.message)
                getAppCache()
            }

        })
    }
    /**
     * Maps the host app id to the store id sent with the list request. Ids not listed get the
     * default, which is also the value of the last group. policyStore and nameStore repeat the
     * same grouping, so a new app id has to be added to all three.
     */
    private fun getIdStore(): String {
        var idStore = "kiwilayout"
        when (DialogGoCross.goCrossAppId) {
            "com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree" -> {
                idStore = "govostore"
            }
            "com.scannerapp.pdfscanner.documentscaner.docscannerappforandroid" -> {
                idStore = "govostore"
            }
            "com.compass.compassapp.compassfree" -> {
                idStore = "govostore"
            }
            "currency.currencyconverter.currencyexchangeapp" -> {
                idStore = "govostore"
            }
            "com.officesuite.fileopener.fileviewer.all.document.reader.word.excel.pptx.pdf" -> {
                idStore = "govostore"
            }
            "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid" -> {
                idStore = "govostore"
            }
            "com.applock.lockapps.applocker.passwordforapps.applicationlock" -> {
                idStore = "GominStore"
            }
            "com.funny.voicechanger.free.voiceeditor.voiceeffects.soundeffects" -> {
                idStore = "GominStore"
            }
            "com.gomin.speedtest.network.speedcheck.internet" -> {
                idStore = "GominStore"
            }
            "com.flashalert.flashnotifications.incomingcallflash.flashlightcall" -> {
                idStore = "GominStore"
            }
            "com.ios.controlcenter.assistivetouch.applecontrol.notificationcenter" -> {
                idStore = "GominStore"
            }
            "com.gomin.qrcode.barcode.scanner.reader" -> {
                idStore = "GominStore"
            }
            "com.gomin.portable.wifi.hotspot" -> {
                idStore = "GominStore"
            }
            "com.gomin.photo.cut.paste.background.editor" -> {
                idStore = "GominStore"
            }
            "com.gomin.slideshowmaker.videoeditor.videomaker.musicvideo" -> {
                idStore = "GominStore"
            }
            "calculator.photovault.hidephotos.secretcalculator.secretphotoalbum.photolock" -> {
                idStore = "GominStore"
            }
            "com.mp3converter.videoconverter.videotomp3.videotoaudio" -> {
                idStore = "GominStore"
            }
            "com.miracast.chromecast.screenmirroring.smartview.tvcast.smartcast" -> {
                idStore = "GominStore"
            }
            "com.ralretia.textonphoto.writeonphotos.phototexteditor",
            "com.livewallpaper3D.cool.wallpapers.free.wallpaper4K.parallax",
            "com.glitter.aesthetic.wallpaper.girlywallpaper.livewallpaper.wallpapervideo",
            "com.ralretia.stickers.heart.crown.camera.photoeditor",
            "com.toonme.cartoonphotoeditor.cartoonyourself.toonapp.animefilter",
            "com.ralretia.cutvideo.trimvideo.cropvideo.videoeditor",
            "com.ralretia.layout.photocollage.collagemaker" -> {
                idStore = "kiwilayout"
            }
        }
        return idStore
    }

    /**
     * Fetches the categories of one module and turns each entry that has at least one
     * listAppOnline item into an AppDetailObj. Only the first custom field of the entry and the
     * custom fields of the first listAppOnline item are read. The callback runs on the main
     * thread, like the list callback, so arrAppDetailN is not touched from two threads within this
     * class.
     */
    fun getDetailApp(app: AppObj) {
        val BASE = BASE_URL_DETAIL + app.id+"/"
        // A new Retrofit client is built on every call because the base URL carries the app id.
        val retrofit1: Retrofit =
                Retrofit.Builder().baseUrl(BASE).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(ContextCompat.getMainExecutor(getApplication())).build()
        val listAppService1: ListAppService = retrofit1.create(ListAppService::class.java)
        listAppService1.getAppByCate().enqueue(object : Callback<ResponseCategory?> {
            override fun onResponse(
                    call: Call<ResponseCategory?>, response: Response<ResponseCategory?>
            ) {
                android.util.Log.e("TAG", "onResponsesdf:  " + Gson().toJson(response.body()?.data?.data))

                // A missing body or missing data ends the callback with a cache refresh and leaves
                // both the detail table and arrAppDetailN untouched.
                val appByCategory = response.body()?.data?.data ?: return getAppCache()

                android.util.Log.e(
                        "TAG", "onResponse: " + Gson().toJson(appByCategory)
                )
                for (j in appByCategory.indices) {
                    // each entry starts from empty values, so none carries over from the one before
                    var countryCode = ""
                    var appNameN = ""
                    var videon = ""
                    var videoThumbn = ""
                    var bannerapp = ""
                    var shortDes = ""
                    var longDes = ""
                    var rating = ""
                    var install = ""
                    var users = ""
                    var arrString = ""
                    var ratio = ""
                    // Entries without listAppOnline items produce no detail at all, and their
                    // country code is never read.
                    if (appByCategory[j].listAppOnline.size > 0) {
                        if (appByCategory[j].custom_fields.size > 0) {
                            // The country code comes only from the first custom field, and only
                            // when that field's normalised name is PARAM_COUNTRY_CODE or
                            // "countrycoden2"; otherwise it stays empty.
                            if (appByCategory[j].custom_fields[0].name.lowercase(Locale.getDefault())
                                            .trim()
                                            .toString() == PARAM_COUNTRY_CODE
                                    || appByCategory[j].custom_fields[0].name.lowercase(Locale.getDefault())
                                            .trim()
                                            .toString() == "countrycoden2"
                            ) {
                                Log.e(
                                        "TAG",
                                        "onResponse countryCode0: ${appByCategory[j].custom_fields[0].name} ${appByCategory[j].custom_fields[0].custom_field_value}"
                                )
                                Log.e("TAG", "onResponse countryCode1: " + countryCode)
                                countryCode = appByCategory[j].custom_fields[0].custom_field_value
                            } else {
                                Log.e("TAG", "onResponse countryCode2: ${appByCategory[j].custom_fields[0].name} ${appByCategory[j].custom_fields[0].custom_field_value}")
                                Log.e("TAG", "onResponse countryCode3: ${appByCategory[j].custom_fields[0].name} ${PARAM_COUNTRY_CODE}")
                                Log.e("TAG", "onResponse countryCode4: " + countryCode)
                            }
                        }
                        var appIconN = ""
                        var icon =
                                appByCategory[j].icon
                        if (!icon.isNullOrEmpty()) {
                            appIconN = addTextPrefix(appByCategory[j].icon)
                        } else {
                            appIconN = app.appIcon
                        }
                        // Values come from the first listAppOnline item only; any other items are
                        // ignored. A repeated field name overwrites the earlier value.
                        for (i in appByCategory[j].listAppOnline[0].custom_fields.indices) {
                            val fieldName = appByCategory[j].listAppOnline[0].custom_fields[i].name
                            if (fieldName != null) {
                                when (fieldName.lowercase(Locale.getDefault())
                                        .trim()
                                ) {
                                    PARAM_LINK_SCREENSHOT -> {
                                        // Screenshot links are trimmed and prefixed, but their
                                        // spaces are kept, unlike the video, thumbnail and banner
                                        // links below.
                                        arrString = addTextPrefix(
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value.trim()
                                                        .toString()
                                        )
                                    }
                                    PARAM_APP_NAME -> {
                                        appNameN = appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value.trim()
                                                .toString()
                                    }
                                    PARAM_VIDEO -> {
                                        // Spaces are encoded after trimming: " my clip.mp4 "
                                        // becomes "my%20clip.mp4" before addTextPrefix is applied.
                                        videon = addTextPrefix(
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value.trim()
                                                        .toString().replace(" ", "%20")
                                        )
                                    }
                                    PARAM_VIDEO_THUMB -> {
                                        videoThumbn = addTextPrefix(
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value.trim().toString()
                                                        .replace(" ", "%20")
                                        )

                                    }
                                    // The descriptions, rating, install and user counts and the
                                    // ratio are stored exactly as given, without trimming.
                                    PARAM_SHORT_DES -> {
                                        shortDes =
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }
                                    PARAM_LINK_SCREENSHOT -> {
                                        arrString =
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }
                                    PARAM_LONG_DES -> {
                                        longDes =
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }
                                    PARAM_RATING -> {
                                        rating =
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }
                                    PARAM_INSTALL -> {
                                        install =
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }
                                    PARAM_USERS -> {
                                        users =
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }
                                    PARAM_RATIO-> {
                                        ratio =
                                            appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value
                                    }

                                    PARAM_BANNER -> {
                                        bannerapp = addTextPrefix(
                                                appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value.trim()
                                                        .toString().replace(" ", "%20")
                                        )

                                    }
                                    // PARAM_TEXT_CTA is recognised only so it is not logged as
                                    // unknown; its value is dropped.
                                    PARAM_TEXT_CTA -> {
                                    }
                                    else -> {
                                        Log.e(
                                                "TAG", "onResponse Detail : ${appByCategory[j].listAppOnline[0].custom_fields[i].name}"
                                        )
                                        Log.e(
                                                "TAG", "onResponse Detail : ${appByCategory[j].listAppOnline[0].custom_fields[i].custom_field_value}"
                                        )
                                    }
                                }
                            }
                        }
                        Log.e("TAG", "onResponse: " + countryCode)
                        // The name, screenshot, media, texts, numbers, country code and ratio come
                        // from this entry. The ids, the icon and both dynamic links are copied
                        // from the parent AppObj, so every detail of one app shares them.
                        val appDetailObj =
                                AppDetailObj(null,
                                    app.id,
                                    "",
                                    appNameN
                                        , app.appId,
                                    app.appIcon
                                        , cta = "",
                                    "", arrString, videoThumbn, videon,
                                    bannerapp, shortDes, longDes, rating, install, users, countryCode, ratio,
                                    "",
                                    "", app.dynamicLink1, app.dynamicLink2)
                        android.util.Log.e("TAG", "onResponse Detail 2: " + Gson().toJson(appDetailObj))
                        arrAppDetailN.add(appDetailObj)

                    }
                }
                // The detail table is replaced by all of arrAppDetailN, which by now includes the
                // details from earlier answers to the same list call. Whichever answer arrives
                // last therefore leaves every collected detail stored.
                appDatabase?.appDao()
                        ?.deleteAllDetailApp()
                appDatabase?.appDao()
                        ?.insertListDetailApp(arrAppDetailN)
                getAppCache()
            }

            override fun onFailure(call: Call<ResponseCategory?>, t: Throwable) {
                Log.d("dsk3", "onFailure: ")
                getAppCache()
            }
        })
    }


    /**
     * Reads the app list back from the database, removes the host app, adds a banner and short
     * description to each remaining app and posts the result. It runs at the end of the network
     * callbacks, so observers can receive the list several times during one refresh.
     */
    fun getAppCache() {
        // The cast turns a null DAO result, or a missing database, into a null list. In that case
        // the enrichment is skipped, whatNewObj becomes null and null is posted.
        val appCache = appDatabase?.appDao()?.getAllApp() as ArrayList<AppObj>?
        android.util.Log.e("TAG", "getAppCache: " + Gson().toJson(appCache))
        if (!appCache.isNullOrEmpty()) {
            // The loop keeps the last index whose appId equals the host app id. With duplicates
            // only that last entry is removed, and with no match nothing is removed.
            var positionApp = -1
            for (i in appCache.indices) {
                if(appCache[i].appId == DialogGoCross.goCrossAppId){
                    positionApp = i
                }
            }
            if (positionApp != -1) {
                appCache.removeAt(positionApp)//remove app theo package app start app va co the change package
            }
            for (appObj in appCache) {
                // The detail is looked up for the device language first and then for "en"; on a
                // French device, for example, "fr" is tried before "en". Only banner and shortDes
                // are copied onto the AppObj.
                var detail = appDatabase?.appDao()
                    ?.getAllDetailApp(appObj.appId, Locale.getDefault().language)
                if (detail == null) {
                    detail = appDatabase?.appDao()?.getAllDetailApp(appObj.appId, "en")
                    Log.e("TAG", "getAppCache1:$detail ")
                }
                if (detail != null) {
                    Log.e("TAG", "getAppCache2:$detail ")
                    appObj.banner = detail.banner
                    appObj.shortDes = detail.shortDes
                }
            }
            android.util.Log.e("TAG", "getAppCache: " + Gson().toJson(appCache))

        }
        // The match is a substring test after lowercasing, so both "NEW" and "new_today" count.
        // The first such app in cache order wins.
        whatNewObj = appCache?.firstOrNull { it.tagStatus.lowercase(Locale.getDefault()).contains("new") }
        _listAppObj.postValue(appCache)
    }


    /**
     * Overload that takes a single app id. It posts that app's detail using the same
     * language-then-"en" lookup, or posts null when neither lookup finds one.
     */
    fun getDetailApp(appId: String) {
        var detailApp = appDatabase?.appDao()
            ?.getAllDetailApp(appId, Locale.getDefault().language)
        if (detailApp == null) {
            detailApp = appDatabase?.appDao()?.getAllDetailApp(appId, "en")
        }
        Log.e("TAG", "getDetailApp appId: $appId")
        android.util.Log.e("TAG", "getDetailApp: " + Gson().toJson(detailApp))
        Log.e("TAG", "getDetailApp: " + Locale.getDefault().language)

        _listDetailAppObj.postValue(detailApp)
    }

    /**
     * The work runs on Dispatchers.Default in a scope that is not tied to the ViewModel's
     * lifecycle. The archive lives at the private directory plus "/" plus the tail from
     * getPathScreenshot. The folder is the directory path followed directly, without a separator,
     * by that tail with its dots removed and "_folder" appended. An archive already on disk is not
     * downloaded again.
     */
    fun getScreenshot(context: Context, linkScreenshot: String) {
        CoroutineScope(Dispatchers.Default).launch {
            // Example: the 20-character link "xx/yy/zz/pics_01.zip" gives the tail "ics_01.zip",
            // so the archive is "<dir>/ics_01.zip" and the folder is "<dir>ics_01zip_folder".
            val s = "${getInternalPackage(context)}/${getPathScreenshot(linkScreenshot)}"
            val file = File(s)

            if (file.exists()) {
                unZipFile(
                        s,
                        "${getInternalPackage(context)}${getPathScreenshot(linkScreenshot).replace(".", "")}_folder"
                )
            } else {
                // PRDownloader saves into the private directory under the tail name, which is the
                // same path checked above, so the next call finds the file and skips the download.
                PRDownloader.download(
                        linkScreenshot,
                        getInternalPackage(context),
                        getPathScreenshot(linkScreenshot)
                ).build()
                    .setOnStartOrResumeListener {
                        // Download start or resume
                    }
                    .setOnPauseListener {
                        // Download pause
                    }
                    .setOnCancelListener {
                        // Download cancel
                    }
                    .setOnProgressListener {
                        // Download progress
                    }
                    .start(object : OnDownloadListener {
                        override fun onDownloadComplete() {
                            // The completion callback starts its own coroutine because unZipFile
                            // is a suspend function.
                            CoroutineScope(Dispatchers.Default).launch {
                                unZipFile(
                                        s,
                                        "${getInternalPackage(context)}${
                                            getPathScreenshot(
                                                    linkScreenshot
                                            )
                                                    .replace(".", "")
                                        }_folder"
                                )
                            }
                        }

                        override fun onError(error: com.downloader.Error) {
                        }
                    })
            }
        }
    }

   /**
    * Posts the sorted paths of the .png and .jpg files that sit directly in the folder; files in
    * subfolders are not listed. A missing folder or a failed listing posts nothing.
    */
   private suspend fun getListFile(folderName: String) {
        val folder = File(folderName)
        if (folder.exists()) {
            val listAllFiles = folder.listFiles()
            var listLink = arrayListOf<String>()
            if (listAllFiles != null) {
                listAllFiles.forEach {
                    // The extension test ignores case: "A.PNG" matches, but "a.jpeg" does not.
                    if (it.path.lowercase(Locale.getDefault()).endsWith(".png") || it.path.lowercase(Locale.getDefault()).endsWith(".jpg")) {
                        listLink.add(it.path)
                        Log.e("TAG", "   listLink.add:${it.path} ")
                    } else {
                        Log.e("TAG", "getListFile:${it.path} ")
                    }

                }
                Log.e("TAG", "   listLink.add: aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa ")
                withContext(Dispatchers.Main) {
                    Log.e("TAG", "agetListFile:$listLink ")
                    // Sorting uses plain string order, so "10.png" comes before "2.png".
                    listLink.sort()
                    Log.e("TAG", "agetListFile sort:$listLink ")
                    _listScreenshot.postValue(listLink)
                }

            } else {
                Log.e("TAG", "getListFile: $listAllFiles")
            }
        } else {
            Log.e("TAG", "getListFile: folder exists null")
        }
    }

    /**
     * Extracts only when the target folder does not exist yet. An existing folder is treated as
     * already unpacked and goes straight to listing, so in both cases getListFile posts the
     * screenshots.
     */
    private suspend fun unZipFile(fileRead: String, fileExTract: String) {
        Log.e("TAG", "unZipFile: $fileExTract")
        try {
            val folder = File(fileExTract)
            if (!folder.exists()) {
                folder.mkdirs()
                // The folder is created before the archive is opened.
                val zipFile = ZipFile(fileRead)
                // Each entry is checked against the canonical folder, and an entry whose path
                // leads outside it is skipped instead of written.
                val baseDir = folder.canonicalFile
                for (header in zipFile.fileHeaders) {
                    val fileHeader = header as FileHeader
                    if (isInsideFolder(baseDir, fileHeader.fileName)) {
                        zipFile.extractFile(fileHeader, fileExTract)
                    } else {
                        Log.e("TAG", "unZipFile skip: ${fileHeader.fileName}")
                    }
                }
            }

            getListFile(fileExTract)

        } catch (e: ZipException) {
            e.printStackTrace()
            Log.e("TAG", "ZipException: " + e.message)
            // a failed extraction leaves no folder or broken archive behind, so a later call tries again
            File(fileExTract).deleteRecursively()
            File(fileRead).delete()
        }
    }

    /**
     * Resolves the entry against the folder and compares canonical paths. With baseDir "/d/f",
     * "img/1.png" resolves to "/d/f/img/1.png" and passes, while "../x.png" resolves to "/d/x.png"
     * and fails. "../fx/a.png" resolves to "/d/fx/a.png", which shares the text "/d/f" but fails
     * because a separator must follow the base path.
     */
    private fun isInsideFolder(baseDir: File, entryName: String): Boolean {
        val target = File(baseDir, entryName).canonicalFile
        return target.path == baseDir.path || target.path.startsWith(baseDir.path + File.separator)
    }

    /**
     * Returns the last floor(length/2) characters, since start is the length minus half the length
     * rounded down. A 20-character link gives its last 10 characters and a 9-character link its
     * last 4. The tail may still contain "/" if the link's final half includes one.
     */
    private fun getPathScreenshot(nameFile: String): String {
        var start = nameFile.length - nameFile.length / 2
        var end = nameFile.length
        return nameFile.substring(start, end)
    }

    /**
     * getDir creates the directory if it does not exist and returns it; the directory is private
     * to the app.
     */
    private fun getInternalPackage(applicationContext: Context): String {
        val cw = ContextWrapper(applicationContext)
        val dirName = "resourceDir"
        val directory = cw.getDir(dirName, Context.MODE_PRIVATE)
        return directory.path
    }

    /**
     * Policy page for the host app's store, chosen with the same grouping as getIdStore and
     * recomputed on every read. Ids not listed get the default page.
     */
    val policyStore: String get() {
        var policy = "https://alpha-apps.example/info"
        when (DialogGoCross.goCrossAppId) {
            "com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree" -> {
                policy = "https://beta-apps.example/info"
            }
            "com.scannerapp.pdfscanner.documentscaner.docscannerappforandroid" -> {
                policy = "https://beta-apps.example/info"
            }
            "com.compass.compassapp.compassfree" -> {
                policy = "https://beta-apps.example/info"
            }
            "currency.currencyconverter.currencyexchangeapp" -> {
                policy = "https://beta-apps.example/info"
            }
            "com.officesuite.fileopener.fileviewer.all.document.reader.word.excel.pptx.pdf" -> {
                policy = "https://beta-apps.example/info"
            }
            "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid" -> {
                policy = "https://beta-apps.example/info"
            }
            "com.applock.lockapps.applocker.passwordforapps.applicationlock" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.funny.voicechanger.free.voiceeditor.voiceeffects.soundeffects" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.gomin.speedtest.network.speedcheck.internet" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.flashalert.flashnotifications.incomingcallflash.flashlightcall" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.ios.controlcenter.assistivetouch.applecontrol.notificationcenter" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.gomin.qrcode.barcode.scanner.reader" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.gomin.portable.wifi.hotspot" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.gomin.photo.cut.paste.background.editor" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.gomin.slideshowmaker.videoeditor.videomaker.musicvideo" -> {
                policy = "https://gamma-apps.example/info"
            }
            "calculator.photovault.hidephotos.secretcalculator.secretphotoalbum.photolock" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.mp3converter.videoconverter.videotomp3.videotoaudio" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.miracast.chromecast.screenmirroring.smartview.tvcast.smartcast" -> {
                policy = "https://gamma-apps.example/info"
            }
            "com.ralretia.textonphoto.writeonphotos.phototexteditor",
            "com.livewallpaper3D.cool.wallpapers.free.wallpaper4K.parallax",
            "com.glitter.aesthetic.wallpaper.girlywallpaper.livewallpaper.wallpapervideo",
            "com.ralretia.stickers.heart.crown.camera.photoeditor",
            "com.toonme.cartoonphotoeditor.cartoonyourself.toonapp.animefilter",
            "com.ralretia.cutvideo.trimvideo.cropvideo.videoeditor",
            "com.ralretia.layout.photocollage.collagemaker" -> {
                policy = "https://alpha-apps.example/info"
            } else -> {
            }
        }
       return policy
    }

    /**
     * Display name of the host app's store, grouped the same way as getIdStore and policyStore.
     * Ids not listed get the default name.
     */
    val nameStore: String get() {
        var nameStore = "Alpha Apps"
        when (DialogGoCross.goCrossAppId) {
            "com.pdfreader.pdfeditor.pdfreadeforandroid.pdfeditorforandroidfree" -> {
                nameStore = "Beta Apps"
            }
            "com.scannerapp.pdfscanner.documentscaner.docscannerappforandroid" -> {
                nameStore = "Beta Apps"
            }
            "com.compass.compassapp.compassfree" -> {
                nameStore = "Beta Apps"
            }
            "currency.currencyconverter.currencyexchangeapp" -> {
                nameStore = "Beta Apps"
            }
            "com.officesuite.fileopener.fileviewer.all.document.reader.word.excel.pptx.pdf" -> {
                nameStore = "Beta Apps"
            }
            "com.pdfconverter.imagetopdf.jpgtopdf.pdfconverterforandroid" -> {
                nameStore = "Beta Apps"
            }
            "com.applock.lockapps.applocker.passwordforapps.applicationlock" -> {
                nameStore = "Gamma Apps"
            }
            "com.funny.voicechanger.free.voiceeditor.voiceeffects.soundeffects" -> {
                nameStore = "Gamma Apps"
            }
            "com.gomin.speedtest.network.speedcheck.internet" -> {
                nameStore = "Gamma Apps"
            }
            "com.flashalert.flashnotifications.incomingcallflash.flashlightcall" -> {
                nameStore = "Gamma Apps"
            }
            "com.ios.controlcenter.assistivetouch.applecontrol.notificationcenter" -> {
                nameStore = "Gamma Apps"
            }
            "com.gomin.qrcode.barcode.scanner.reader" -> {
                nameStore = "Gamma Apps"
            }
            "com.gomin.portable.wifi.hotspot" -> {
                nameStore = "Gamma Apps"
            }
            "com.gomin.photo.cut.paste.background.editor" -> {
                nameStore = "Gamma Apps"
            }
            "com.gomin.slideshowmaker.videoeditor.videomaker.musicvideo" -> {
                nameStore = "Gamma Apps"
            }
            "calculator.photovault.hidephotos.secretcalculator.secretphotoalbum.photolock" -> {
                nameStore = "Gamma Apps"
            }
            "com.mp3converter.videoconverter.videotomp3.videotoaudio" -> {
                nameStore = "Gamma Apps"
            }
            "com.miracast.chromecast.screenmirroring.smartview.tvcast.smartcast" -> {
                nameStore = "Gamma Apps"
            }
            "com.ralretia.textonphoto.writeonphotos.phototexteditor",
            "com.livewallpaper3D.cool.wallpapers.free.wallpaper4K.parallax",
            "com.glitter.aesthetic.wallpaper.girlywallpaper.livewallpaper.wallpapervideo",
            "com.ralretia.stickers.heart.crown.camera.photoeditor",
            "com.toonme.cartoonphotoeditor.cartoonyourself.toonapp.animefilter",
            "com.ralretia.cutvideo.trimvideo.cropvideo.videoeditor",
            "com.ralretia.layout.photocollage.collagemaker" -> {
               nameStore = "Alpha Apps"
            }
        }
        return nameStore
    }
}
