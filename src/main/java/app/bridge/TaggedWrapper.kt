/*
 * Holds one target object whose role is set by the kind code, and implements many callback
 * interfaces so that one class can stand in for each of them. Every method casts target to the
 * type its role expects, so a method called on a wrapper of the wrong kind fails at the cast. The
 * secondary constructors fix the kind and build the target, such as a parsed entry list, an
 * EnumMap of consent statuses, an LruCache, a set or an AtomicBoolean. Some methods branch on kind
 * and others assume a single role. slideOptionsPanel replaces target with its animator, which
 * stopOptionsSlide later cancels.
 */
package app.bridge

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.opengl.GLES20
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.LruCache
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import widget.NestedScrollView

import com.google.android.gms.internal.ads.Pf
import com.google.android.gms.internal.ads.V3
import com.google.android.gms.internal.ads.W3
import com.google.android.gms.internal.ads.ke
import com.google.android.gms.internal.play_billing.q_2
import com.pridatix.edit.GlRenderer
import com.pridatix.edit.Edit
import com.pridatix.edit.SessionState
import com.pridatix.edit.BillingStatus
import com.pridatix.edit.BillingManager
import com.pridatix.edit.ConsentResultHandler
import com.pridatix.edit.StartActivity
import com.pridatix.edit.BillingListener
import com.pridatix.edit.UiPostTask
import com.pridatix.edit.ViewHideListener

import java.util.ArrayList
import java.util.EnumMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext

import org.json.JSONArray

// Multi-purpose adapter: [kind] selects which role [target] plays.
class TaggedWrapper(@JvmField val kind: Int, @JvmField var target: Any?) : H.e_2, N1.M_2, Y1.e_2, U2.b_2,
    Q0.b_2, R1.U1_2, androidx.activity.result.b_2<Any?>, GlRenderer, Pf, j.x0_2, V3, Y1.f_2 {

    /**
     * Kind 5 takes over the other wrapper's target, which must already be a q_2;
     * onBillingSetupFinished sets that target before it wraps the params this way.
     */
    constructor(params: TaggedWrapper) : this(5, params.target as q_2)

    /**
     * Kind 4. A null array gives an empty list, and items that are not JSON objects are skipped,
     * so [{..}, 3, {..}] yields two entries.
     */
    constructor(array: JSONArray?) : this(4, ArrayList<K0.i_2>().apply {
        if (array != null) {
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index)
                if (item != null) {
                    add(K0.i_2(item))
                }
            }
        }
    })

    /**
     * Kind 13 copies the map, so later puts change only this wrapper's map and never the caller's.
     */
    constructor(map: EnumMap<R1.F0_2, R1.h_2>) : this(
        13,
        EnumMap<R1.F0_2, R1.h_2>(R1.F0_2::class.java).apply { putAll(map) }
    )

    /**
     * Kind 25 holds a cache that evicts its least recently used entries beyond maxSize.
     */
    constructor(maxSize: Int) : this(25, LruCache<Any, Any>(maxSize))

    /**
     * The marker byte only selects this overload. Kind 13 gets an empty EnumMap, kind 24 gets no
     * target, and every other kind gets an empty HashSet.
     */
    constructor(kind: Int, marker: Byte) : this(
        kind,
        when (kind) {
            13 -> EnumMap<R1.F0_2, R1.h_2>(R1.F0_2::class.java)
            24 -> null
            else -> HashSet<Any>()
        }
    )

    constructor(flag: Boolean) : this(17, AtomicBoolean(flag))

    constructor(view: TextView) : this(18, U.g(view))

    constructor(flow: K2.p_2) : this(19, flow)

    /**
     * Kind 8 builds its result from the target's q field; every other kind calls the target's a()
     * and casts that result to Application.
     */
    override fun a(): Any {
        return when (kind) {
            8 -> N1.e_2((target as N1.N_2).q as Application)
            else -> N1.o_2((target as N1.O_2).a() as Application)
        }
    }

    override suspend fun b(collector: U2.c_2) {
        when (kind) {
            11 -> (target as A1.j_2).b(O.t_2(0, collector))
            else -> {
                // The collector is wrapped with the calling coroutine's context, and the finally
                // block runs n() even when collection throws or is cancelled.
                val safeCollector = V2.i_2(collector, coroutineContext)
                try {
                    (target as K2.p_2).g(safeCollector)
                } finally {
                    safeCollector.n()
                }
            }
        }
    }

    override fun c(menu: i.m_2, item: i.o_2) {
        val popup = target as i.g
        val handler = popup.v
        // This clears every pending message on the popup handler, including delayed tasks that
        // other menus posted with their own tokens.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.x
        val index = infos.indexOfFirst { (it as i.f_2).b === menu }
        // A menu that is not in the popup's list gets no follow-up task.
        if (index == -1) {
            return
        }
        val next = if (index + 1 < infos.size) infos[index + 1] as i.f_2 else null
        // The task runs 200 ms from now. It is posted with the menu as its token, so g() can
        // cancel just this task. For the last entry, next is null.
        handler.postAtTime(G0.o_2(this, next, item, menu, 14), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun d(result: Any?) {
        val activityResult = result as androidx.activity.result.a_2
        val manager = target as androidx.fragment.app.B_2
        // Results are matched to requests by queue order, oldest first. Each result uses up one
        // entry even when its fragment is gone.
        val info = manager.C.pollFirst() as androidx.fragment.app.y_2?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = info.q
        val requestCode = info.r
        val fragment = manager.c.g(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.q(requestCode, activityResult.q, activityResult.r)
    }

    override fun d0(appId: String?, params: Bundle?, name: String?) {
        val service = target as R1.Q1
        // A null or empty appId only logs a warning, and only when a logger exists. Otherwise the
        // event is handed to the task queued through c().y.
        if (TextUtils.isEmpty(appId)) {
            val scion = service.B
            if (scion != null) {
                val logger = scion.v
                R1.u0_2.l(logger)
                logger.v.f(name, "AppId not known when logging event")
            }
            return
        }
        service.c().y(G0.o_2(this, appId, name, params, 9))
    }

    override fun e(w: W3) {
        (target as ke).d(w)
    }

    /**
     * Only messages whose token is this menu are removed, which cancels the delayed task that c()
     * posted.
     */
    override fun g(menu: i.m_2, item: MenuItem) {
        (target as i.g).v.removeCallbacksAndMessages(menu)
    }

    override fun get(): Any {
        return when (kind) {
            12 -> {
                // Kind 12 expects its target to be another wrapper whose own target is a Context.
                val context = (target as TaggedWrapper).target as Context
                K1.e_2(context, R1.C_2(12), R1.D_2(11), 15)
            }
            else -> {
                val context = (target as z2.a_2).get() as Context
                V0.j_2(V0.j_2.t, context, "com.google.android.datatransport.events")
            }
        }
    }

    override fun h(error: Y1.d) {
        when (kind) {
            // Kind 12 treats a consent error as the end of the retry. Every other kind passes the
            // error to ConsentResultHandler.
            12 -> endConsentRetry()
            else -> (target as ConsentResultHandler).a(error)
        }
    }

    override fun f() {
        when (kind) {
            // Consent information is up to date at launch: the consent form, if one is required,
            // comes next, and its close goes on to ConsentResultHandler.
            26 -> N1.j_2.e(target as Activity, ConsentResultHandler(target as StartActivity))
            else -> endConsentRetry()
        }
    }

    /** The menu's consent retry (target: the consent information) has ended. */
    private fun endConsentRetry() {
        val state = target as N1.T_2
        // The flag is cleared while holding the lock on state.e, so any code that reads g under
        // the same lock sees the change.
        synchronized(state.e) { state.g = false }
    }

    override fun i(velocity: Float): Boolean {
        // A zero velocity returns false and leaves the current scroll running.
        if (velocity == 0.0f) {
            return false
        }
        // Stops the current scroll before starting the new fling; velocity is truncated toward
        // zero, so 12.9 becomes 12.
        k()
        (target as NestedScrollView).j(velocity.toInt())
        return true
    }

    override fun j(): Float {
        // The vertical scroll factor is negated.
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun k() {
        (target as NestedScrollView).t.abortAnimation()
    }

    /**
     * Slides the options panel in (visibility VISIBLE) or out across the screen, from the right
     * in landscape (the side bar) and from the left in portrait; target keeps the running animator.
     */
    fun slideOptionsPanel(view: View, visibility: Int, margin: Int, landscape: Boolean) {
        // Before layout the view's width is 0, so the screen width is used in its place.
        val width = if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels
        // Example: width 1080 and margin 40 give 1120 in landscape (off the right edge) and -1120
        // in portrait (off the left edge).
        val away = ((width + margin) * if (landscape) 1 else -1).toFloat()
        // Showing animates from off screen to 0; any other visibility animates from 0 to off
        // screen.
        val animator = if (visibility == View.VISIBLE) ObjectAnimator.ofFloat(view, View.TRANSLATION_X, away, 0f)
            else ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, away)
        val listener = ViewHideListener()
        listener.view = view
        listener.visibilityAfter = visibility
        animator.addListener(listener)
        animator.duration = 200L
        // Storing the animator replaces whatever target held before. stopOptionsSlide's safe cast
        // does nothing when target is not an Animator.
        target = animator
        animator.start()
    }

    /** Stops a running slide where it is. */
    fun stopOptionsSlide() {
        (target as? Animator)?.cancel()
    }

    fun flushFragmentState() {
        (target as androidx.fragment.app.o_2).t.L()
    }

    fun onBillingDisconnected() {
        Log.e("BILLING", "Disconnected from billing service")
        (target as BillingManager).purchaseState = null
        (target as BillingManager).billingSession = null
    }

    fun onBillingSetupFinished(result: K0.g) {
        // Only response code 0 goes on to query products; any other code sets STORE_ERROR and
        // posts UiPostTask.
        if (result.responseCode == 0) {
            val manager = target as BillingManager
            // The session is cleared before the product query starts.
            manager.billingSession = null
            val params = TaggedWrapper(3, false)
            val products = arrayOf<Any?>(K0.l_2())
            // Each product must be non-null, or the index of the first null entry is reported.
            for (index in products.indices) {
                if (products[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
            val productList = a2.h_2(1, products)
            if (productList.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            val productTypes = HashSet<String>()
            for (index in 0 until productList.t) {
                val product = productList.get(index) as K0.l_2
                productTypes.add("subs")
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            // params is treated as a holder here; the TaggedWrapper(params) constructor below
            // unwraps its q_2 target into a kind 5 wrapper.
            params.target = q_2.j(productList)
            if (params.target == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            manager.billingClient.c(TaggedWrapper(params), BillingListener(manager))
        } else {
            Log.e("BILLING", "Unable to connect to billing service")
            (target as BillingManager).purchaseState = BillingStatus.STORE_ERROR
            val manager = target as BillingManager
            // The UiPostTask is posted to the manager's handler rather than run in place.
            manager.handler.post(UiPostTask(manager, 3))
        }
    }

    companion object {
        /**
         * Volatile, so a write to the shared instance on one thread is visible to reads on other
         * threads.
         */
        @Volatile
        @JvmField
        var instance: TaggedWrapper? = null
    }

    fun initGlCapabilities() {
        // The GL limits are read once per SessionState; later calls reuse the stored values and
        // only pass the renderer on.
        if (SessionState.instance == null) {
            SessionState.instance = SessionState()
        }
        val state = SessionState.instance!!
        if (!state.glLimitsRead) {
            val caps = IntArray(2)
            // Both limits go into one two-slot array, at offsets 0 and 1.
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, caps, 0)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, caps, 1)
            state.maxTextureSize = caps[0]
            state.maxTextureUnits = caps[1]
            GLES20.glGetString(GLES20.GL_VENDOR)
            // A null renderer string is stored as "" so renderer is never null.
            state.renderer = GLES20.glGetString(GLES20.GL_RENDERER) ?: ""
            state.glLimitsRead = true
        }
        (target as Edit).context(state.renderer)
    }

    fun logWithLevel(level: Int, message: String, args: List<*>, serviceSide: Boolean, remote: Boolean) {
        // The logger is checked with R1.u0_2.l before any of its channels is used.
        val service: R1.A0_2 = target as R1.m0_2
        val logger = (service.q as R1.u0_2).v
        R1.u0_2.l(logger)
        // Levels map as follows: 1 to C, 2 to w, x or v, 4 to D, 5 to z, A or y, and every other
        // level, including 3, to B. Example: level 2 with serviceSide false and remote true picks
        // v.
        val channel: R1.W_2 = when (level - 1) {
            0 -> logger.C
            1 -> if (serviceSide) logger.w else if (!remote) logger.x else logger.v
            3 -> logger.D
            4 -> if (serviceSide) logger.z else if (!remote) logger.A else logger.y
            else -> logger.B
        }
        // The argument count picks the overload. With no arguments, or with more than three, only
        // the message is logged and the arguments are dropped.
        when (args.size) {
            1 -> channel.f(args[0], message)
            2 -> channel.g(message, args[0], args[1])
            3 -> channel.h(message, args[0], args[1], args[2])
            else -> channel.e(message)
        }
    }

    fun setConsentStatusFromCode(key: R1.F0_2, code: Int) {
        // Codes -20 and 0 both map to API. Any code not listed, such as 10, becomes UNSET.
        val consentStatus = when (code) {
            -30 -> R1.h_2.TCF
            -20 -> R1.h_2.API
            -10 -> R1.h_2.MANIFEST
            0 -> R1.h_2.API
            30 -> R1.h_2.INITIALIZATION
            else -> R1.h_2.UNSET
        }
        (target as EnumMap<R1.F0_2, R1.h_2>).put(key, consentStatus)
    }

    fun putConsentStatus(key: R1.F0_2, value: R1.h_2) {
        (target as EnumMap<R1.F0_2, R1.h_2>).put(key, value)
    }

    override fun toString(): String {
        return when (kind) {
            13 -> {
                // Kind 13 renders "1" followed by one status character per purpose, in enum order.
                // A purpose with no entry counts as UNSET, so the string's length is always one
                // more than the number of purposes.
                val builder = StringBuilder("1")
                for (purpose in R1.F0_2.values()) {
                    val status = (target as EnumMap<*, *>)[purpose] as R1.h_2? ?: R1.h_2.UNSET
                    builder.append(status.q)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    override fun y(s: String?, i1: Int, s1: String?, z: Boolean) {
        // The four parameters are ignored. z0 runs only when the target's listener is non-null.
        val listener = (target as h1.c_2).t
        listener?.z0()
    }
}
