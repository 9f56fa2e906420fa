/*
 * Acts as one shared callback type whose many interface methods each cast the untyped `target` to
 * whatever that role needs: a swipe behavior, a route planner, a countdown latch, an activity, a
 * fragment manager, a header list, a settings file and more. The constructors decide the role by
 * setting `kind` and filling `target`, so each method works only on an instance built for it; a
 * mismatched pairing fails with a ClassCastException at the cast. `onResponse` is the only method
 * that branches on `kind` itself. The header methods treat `target` as a flat list of alternating
 * names and values.
 */
package app.dispatch

import accessibility.ViewCommand
import android.content.ClipDescription
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.D_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Q_2
import androidx.fragment.app.z_2
import app.handlers.ChannelGridAdapter
import callback.LoadCallback
import callbacks.MainHandlerCallback
import com.android.volley.Response
import com.google.android.material.behavior.SwipeDismissBehavior
import com.selneria.IPTV24BD.MainActivity
import com.selneria.IPTV24BD.New
import common.CommonUtils
import compat.ViewSupport
import connection.ExchangeFinder
import connection.RealConnection
import connection.RoutePlanner
import content.ContentHolder
import encoders.JsonEncoderConfig
import encoders.JsonEncoderContext
import headers.HeaderSupport
import http.Headers
import inputcontent.InputContentInfoApi25
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import loader.LoadListener
import media.AudioAttributesApi29
import media.AudioAttributesApi32
import media.MediaItem
import media.PlaybackAudioAttributes
import menu.MenuBuilder
import menu.MenuBuilderCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import persistence.FileStore
import platform.DeviceInfo
import pools.SimplePool
import signals.OnCancelListener
import status.StatusCallback
import tasks.OnCanceledListener
import tasks.OnFailureListener
import tasks.OnSuccessListener
import text.TextViewHelper
import toolbar.ToolbarActionHandler
import widget.ActionMenuCallback
import widget.OnMenuItemClickListener
import widget.ToolbarMenuCallback

// Shared callback object; `kind` selects which role an instance plays and what `target` holds.
@Suppress("NOTHING_TO_INLINE", "DEPRECATION", "RedundantVisibilityModifier", "UNCHECKED_CAST")
class MultiCallback : ViewCommand, OnSuccessListener, OnFailureListener, OnCanceledListener, LoadCallback,
        ExchangeFinder, OnCancelListener, ActivityResultCallback<Any?>, Response.Listener<Any?>, ActionMenuCallback,
        StatusCallback, MenuBuilderCallback {
    /**
     * Only `onResponse` reads this value, where 16 selects the channel-list parse and every other
     * value the stream-URL branch.
     */
    val kind: Int
    var target: Any? = null
    /**
     * Set only by the kind-15 constructor, which pairs a plain lock object with a handler on the
     * main looper.
     */
    var handler: Handler? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Moves a view fully out of sight and makes it transparent when the behavior allows dismissal.
     * Returns false and leaves the view alone otherwise.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.d
            // Offset sign: when `d` is 0 in an RTL layout, or 1 in an LTR layout, the view shifts
            // left by its width; otherwise it shifts right. For example, a 300-pixel view with `d`
            // 0 in LTR moves +300.
            ViewSupport.offsetLeftAndRight(
                    view,
                    if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.getWidth() else view.getWidth()
            )
            view.setAlpha(0.0f)
            return true
        }
        return false
    }

    override fun onFailed(reason: Int) {
        (target as LoadListener).onFailed(reason)
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener: OnMenuItemClickListener? = (target as ActionMenuView).R
        if (listener != null) {
            // Offers the item to every menu provider registered on the toolbar.
            val providers = ((listener as ToolbarActionHandler).target as Toolbar).b0.v as CopyOnWriteArrayList<*>
            for (provider in providers) {
                // Stops at the first provider whose check returns true; if none does, the item is
                // reported as unhandled.
                if ((provider as z_2).a.o()) return true
            }
            return false
        }
        return false
    }

    /**
     * Loops over plans from the route planner until one connects or the call is canceled. A
     * cancellation seen before or between attempts ends in an IOException with the message
     * "Canceled".
     */
    override fun find(): RealConnection {
        var failure: IOException? = null
        while (!(target as RoutePlanner).call.canceled) {
            try {
                val plan = (target as RoutePlanner).plan()
                if (!plan.isReady()) {
                    // The TLS stage runs only when the TCP stage produced neither a follow-up plan
                    // nor an error.
                    var connectResult = plan.connectTcp()
                    if (connectResult.nextPlan == null && connectResult.throwable == null) {
                        connectResult = plan.connectTlsEtc()
                    }
                    val nextPlan = connectResult.nextPlan
                    val throwable = connectResult.throwable
                    // Only IOException is caught below, so any other throwable from a connect
                    // stage leaves this method directly.
                    if (throwable != null) throw throwable
                    if (nextPlan != null) {
                        (target as RoutePlanner).deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                // Keeps the first failure as the one thrown and attaches later ones as suppressed,
                // so all attempts are reported together once no routes remain.
                if (failure == null) failure = e else failure.addSuppressed(e)
                if (!(target as RoutePlanner).hasNext(null)) throw failure
            }
        }
        throw IOException("Canceled")
    }

    override fun getRoutePlanner(): RoutePlanner = target as RoutePlanner

    override fun onLoaded() {
        (target as LoadListener).onLoaded()
    }

    override fun onCancel() {
        (target as Q_2).a()
    }

    /**
     * With the single-count latch from the kind-2 constructor, whichever of success, failure or
     * cancel arrives first releases every waiter.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onResponse(result: Any?) {
        when (kind) {
            16 -> {
                val response = result as String
                // Both shared lists are emptied before parsing, so a failed or error response
                // leaves the grid's data empty.
                MainActivity.allChannels.clear()
                MainActivity.filteredChannels.clear()
                val act = target as MainActivity
                act.progressView.setVisibility(View.GONE)
                try {
                    val json = response.trim()
                    if (json.startsWith("{")) {
                        val `object` = JSONObject(json)
                        // A JSON object without `error_msg` is ignored and no adapter is built.
                        if (`object`.has("error_msg")) MainActivity.showAccessError(act, `object`.getString("error_msg"), `object`.optString("your_ip", "Unknown IP"))
                    } else if (json.startsWith("[")) {
                        val array = JSONArray(json)
                        for (index in 0 until array.length()) {
                            val obj = array.getJSONObject(index)
                            // Each element must carry `stream_name`, `title` and `logo`; a missing
                            // one throws JSONException, leaving earlier channels in the lists but
                            // no new adapter.
                            val channel = HashMap<String, String>()
                            channel["stream_name"] = obj.getString("stream_name")
                            channel["title"] = obj.getString("title")
                            channel["logo"] = obj.getString("logo")
                            channel["category"] = if (obj.has("category")) obj.getString("category") else "All"
                            MainActivity.allChannels.add(channel)
                            // The same map instance goes into both lists.
                            MainActivity.filteredChannels.add(channel)
                        }
                        val adapter = ChannelGridAdapter(act, 0)
                        act.channelAdapter = adapter
                        act.channelList.setAdapter(adapter)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Toast.makeText(act, "Data Stream Error", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val res = result as JSONObject
                val streamUrl: String
                val empty: Boolean
                try {
                    streamUrl = res.optString("stream_url", "")
                    empty = streamUrl.isEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val act = target as New
                try {
                    // Playback starts only with a non-empty URL and an existing player; errors
                    // while preparing are printed, and the method still returns without showing
                    // the error view.
                    if (!empty && act.player != null) {
                        try {
                            val mediaItem = MediaItem.fromUri(streamUrl)
                            act.player.setMediaItem(mediaItem)
                            act.player.prepare()
                            act.player.setPlayWhenReady(true)
                        } catch (ex: Exception) { ex.printStackTrace() }
                        return
                    }
                    // Reached when the URL is empty or there is no player; the server message
                    // defaults to "Unknown Stream Error".
                    val errorMsg = res.optString("error_msg", "Unknown Stream Error")
                    act.playerView.visibility = View.GONE
                    act.infoLayout.visibility = View.VISIBLE
                    act.loadingProgress.visibility = View.GONE
                    android.widget.Toast.makeText(act, "Access Denied \nServer: $errorMsg", android.widget.Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val callback: ToolbarMenuCallback? = (target as ActionMenuView).M
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Splits a raw header line into name and value and passes the pair to
     * `HeaderSupport.addLenient`.
     */
    fun addHeader(line: String) {
        // Searching from index 1 keeps a leading colon as part of the name: ":a:b" gives name ":a"
        // and value "b", while "Host: x" gives "Host" and " x".
        val colon = line.indexOf(':', 1)
        if (colon != -1) {
            val name = line.substring(0, colon)
            val value = line.substring(colon + 1)
            HeaderSupport.addLenient(this, name, value)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            HeaderSupport.addLenient(this, "", value)
        } else {
            HeaderSupport.addLenient(this, "", line)
        }
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onActivityResult(result: Any?) {
        // Turns the granted map into parallel arrays of permission names and result codes. True
        // maps to PERMISSION_GRANTED and false to PERMISSION_DENIED.
        val grantMap = result as Map<String, Boolean>
        val permissions = grantMap.keys.toTypedArray()
        val grants = ArrayList(grantMap.values)
        val grantResults = IntArray(grants.size)
        for (i in grants.indices) {
            grantResults[i] = if (grants[i]) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        val fragmentManager = target as FragmentManager
        // Each result consumes one pending entry from the front of `C`; if none is queued, the
        // result is only logged.
        val info = fragmentManager.C.pollFirst() as D_2?
        if (info == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            val store = fragmentManager.c
            val who = info.s
            // The entry's `s` value is the key for the fragment lookup, and its `t` value is
            // passed on as the request code.
            val fragment = store.findFragmentByWho(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
            } else {
                fragment.onRequestPermissionsResult(info.t, permissions, grantResults)
            }
        }
    }

    /**
     * Expects the kind-7 list of alternating names and values and hands a snapshot array of it to
     * `Headers`.
     */
    fun build(): Headers {
        val names = (target as ArrayList<String>).toTypedArray()
        return Headers(names)
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Encodes `request` with the encoders held in the config into a string. An IOException is
     * swallowed, so the result may be partial or empty.
     */
    fun serialize(request: Any?): String {
        val sb = StringWriter()
        try {
            val config = target as JsonEncoderConfig
            val context = JsonEncoderContext(sb, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            context.add(request)
            context.finish()
            context.jsonWriter.flush()
        } catch (e: IOException) {}
        return sb.toString()
    }

    /**
     * Walks the pairs from the end, so the most recently added value wins and names match
     * case-insensitively. For ["A","1","a","2"], a lookup of "A" returns "2".
     */
    fun findValue(name: String): String? {
        val arr = target as ArrayList<String>
        for (i in arr.size - 2 downTo 0 step 2) {
            if (name.equals(arr[i], ignoreCase = true)) {
                return arr[i + 1]
            }
        }
        return null
    }

    fun getSnapshot(): Set<Any?> {
        synchronized(target as HashSet<Any?>) {
            // Returns a read-only view backed by the set, not a copy, so later changes to the set
            // show through it.
            return Collections.unmodifiableSet(target as HashSet<Any?>)
        }
    }

    fun syncBarrier() {
        // Entering and leaving the monitor makes the caller wait until any thread holding the lock
        // on `target` releases it.
        synchronized(target!!) {}
    }

    /**
     * Reads the settings file named by the FileStore constructor as JSON. It returns null when the
     * file is missing or cannot be read or parsed.
     */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        var obj: JSONObject? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            } else {
                stream = FileInputStream(file)
                obj = JSONObject(CommonUtils.streamToString(stream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including the missing-file return, when `stream` is still null.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return obj
    }

    /**
     * Deletes every name-value pair whose name matches case-insensitively.
     */
    fun removeValues(name: String) {
        var i = 0
        while (true) {
            val arr = target as ArrayList<String>
            if (i >= arr.size) {
                return
            }
            if (name.equals(arr[i], ignoreCase = true)) {
                arr.removeAt(i)
                arr.removeAt(i)
                // After two removals the next pair has moved into slot `i`, so stepping back 2 and
                // then forward 2 checks that slot again.
                i -= 2
            }
            i += 2
        }
    }

    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.target = obj
    }

    /**
     * Creates a default `target` for the kind: a pool of 10 for 1, a single-count latch for 2, a
     * header list with capacity 20 for 7, and a lock object plus main-looper handler for 15. Every
     * other kind gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> this.target = SimplePool(10)
            2 -> this.target = CountDownLatch(1)
            7 -> this.target = ArrayList<String>(20)
            15 -> {
                this.target = Any()
                this.handler = Handler(Looper.getMainLooper(), MainHandlerCallback(this, 0))
            }
            else -> this.target = HashSet<Any>()
        }
    }

    constructor(store: FileStore) {
        kind = 3
        // The settings file lives directly in the store's files directory, which must be a File or
        // the cast fails.
        target = File(store.filesDir as File, "com.crashlytics.settings.json")
    }

    constructor(callback: Function1<*, *>) {
        kind = 13
        target = callback
    }

    constructor(attributes: PlaybackAudioAttributes) {
        kind = 25
        val builder = AudioAttributes.Builder()
                .setContentType(attributes.contentType)
                .setFlags(attributes.flags)
                .setUsage(attributes.usage)
        val sdkInt = DeviceInfo.SDK_INT
        // Capture policy is applied only on API 29 and above, and spatialization behavior only on
        // API 32 and above; older devices get the base attributes.
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, attributes.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, attributes.spatializationBehavior)
        }
        target = builder.build()
    }

    constructor(view: TextView) {
        kind = 20
        target = TextViewHelper(view)
    }

    constructor(
            contentUri: Uri,
            description: ClipDescription,
            linkUri: Uri?
    ) {
        kind = 12
        // On API 25 and above the content info is held by the API-25 wrapper; below that, a
        // ContentHolder keeps the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            target = InputContentInfoApi25(contentUri, description, linkUri)
        } else {
            target = ContentHolder(contentUri, description, linkUri, 4)
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MultiCallback? = null

        @JvmField
        var defaultInstance: MultiCallback? = null
    }
}
