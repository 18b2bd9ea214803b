/*
 * A layout that shows an AdContainer's banner or, when there is no ad, that container's fun fact.
 * setContainer makes this view the container's listener and moves the container's ad view into
 * this layout's frame. From then on, container callbacks drive didLoadAd and collapse. didLoadAd
 * shows the ad, its label and a close button that only works after a three-second countdown.
 * collapse removes the ad, shows the fun fact again and marks the container collapsed, so the ad
 * stays hidden if the container is attached again. The owner is expected to forward resume and
 * pause.
 */
package com.valdadex.valdadex.components.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evdelix.toolkit.tasks.TaskManager
import com.evdelix.toolkit.view.layout.ParamBuilder
import com.valdadex.valdadex.R
import com.valdadex.valdadex.databinding.ViewAdBinding
import com.valdadex.valdadex.glide.GlideApp
import app.svg.SvgLayerListener
import com.valdadex.valdadex.managers.DeepLinkManager
import com.valdadex.valdadex.models.ads.FunFact
import com.valdadex.valdadex.util.extensions.setPreventDoubleClickListener

class ValdadexAdView : ConstraintLayout, AdContainer.Listener {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = ViewAdBinding.inflate(LayoutInflater.from(context), this)
    private var container: AdContainer? = null
    private var adView: AdManagerAdView? = null
    /**
     * Seconds left before the close button works; a tap while this is above 0 is ignored.
     */
    private var countdown = 0
    /**
     * Each didLoadAd bumps this value, so ticks still pending from an earlier countdown see a
     * different value and stop. Without it, two tick chains would count down at double speed.
     */
    private var countdownRun = 0
    var position = -1

    constructor(context: Context) : super(context)

    init {
        binding.closeIcon.setPreventDoubleClickListener {
            if (countdown <= 0) {
                collapse()
            }
        }
    }

    //region Container stuff
    fun setContainer(container: AdContainer) {
        // Unhook the previous container, so events for an ad now shown elsewhere
        // no longer change this view.
        this.container?.listener = null

        this.container = container
        this.container?.listener = this

        // Reads the fact already stored, because the fetch may have finished before this view
        // became the listener.
        setFunFact(this.container?.funFact)

        //Initialize views
        binding.funFactContainer.visibility = View.VISIBLE
        binding.closeIcon.visibility = View.GONE
        binding.adLabel.visibility = View.GONE

        // This is null for a collapsed container. In that case nothing is added, and didLoadAd
        // returns early.
        adView = container.view
        // Both flags are captured before any views move, only for the crash report.
        val adViewHadParent = adView?.parent != null
        val containerViewHadChildren = binding.adContainer.childCount > 0
        try {
            // A view can have only one parent, so the ad is detached from whichever layout held
            // it, possibly another recycled ad view.
            if (adView?.parent is ViewGroup) {
                (adView?.parent as ViewGroup).removeAllViewsInLayout()
            }
            binding.adContainer.removeView(adView)
            adView?.let { binding.adContainer.addView(it, ParamBuilder.rel().wrapped().center().build()) }

            // If the ad already loaded, its load callback will not fire again, so the loaded state
            // is shown here.
            if (container.isLoaded) {
                didLoadAd()
            } else {
                adView?.visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(
                AdsException("Ads views crash. Will try again. Did adView have parent: $adViewHadParent, containerView had children: $containerViewHadChildren")
            )
            handleFallBackForAdsCrash(container)
        }
    }

    /**
     * Tries the same attach again, but clears every child of both the old parent and this frame
     * first.
     */
    private fun handleFallBackForAdsCrash(container: AdContainer) {
        adView ?: return

        try {
            if (adView?.parent is ViewGroup) {
                (adView?.parent as ViewGroup).removeAllViews()
            }
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView, ParamBuilder.rel().wrapped().center().build())

            if (container.isLoaded) {
                didLoadAd()
            } else {
                adView?.visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(
                AdsException("Did not manage to handle Ads views crash.")
            )
        }
    }
    //endregion

    private fun handleCountdown() {
        val run = countdownRun
        // Worked example: the count starts at 3. Ticks one second apart show "2" and "1". The
        // third tick reaches 0, hides the number and swaps in the close icon.
        TaskManager.postDelayed(1000) {
            if (run != countdownRun) return@postDelayed
            if (--countdown <= 0) {
                binding.countdown.visibility = View.GONE
                binding.closeIcon.setImageResource(R.drawable.ic_close_valdadex)
            } else {
                binding.countdown.text = countdown.toString()
                handleCountdown()
            }
        }
    }

    /**
     * Dropping adView here means that resume, pause and later didLoadAd calls do nothing until a
     * new container is set.
     */
    private fun collapse() {
        binding.funFactContainer.visibility = View.VISIBLE
        binding.loadingFunFact.visibility = View.GONE
        binding.closeIcon.visibility = View.GONE
        binding.adLabel.visibility = View.GONE

        adView?.let {
            binding.adContainer.removeView(it)
            adView = null
        }
        container?.didCollapse()
    }

    /**
     * The ad view is shown before any label or countdown, and the call returns early if there is
     * no ad view.
     */
    private fun didLoadAd() {
        adView ?: return

        adView?.visibility = View.VISIBLE

        // INVISIBLE rather than GONE, so the fun-fact block still takes up layout space under the
        // ad.
        binding.funFactContainer.visibility = View.INVISIBLE
        binding.loadingFunFact.visibility = View.GONE

        binding.adLabel.visibility = View.VISIBLE
        binding.closeIcon.visibility = View.VISIBLE
        binding.countdown.text = "3"
        countdown = 3
        countdownRun++
        handleCountdown()
    }

    fun resume() {
        adView?.resume()
    }

    fun pause() {
        adView?.pause()
    }

    //region AdContainer.Listener
    override fun onAdContainerUpdatedFunFact(container: AdContainer) {
        setFunFact(container.funFact)
    }

    override fun onAdContainerLoad(container: AdContainer) {
        didLoadAd()
    }

    override fun onAdContainerCollapse(container: AdContainer) {
        collapse()
    }

    private fun setFunFact(funFact: FunFact?) {
        // Clears text, click handler and image, so that a reused view does not keep showing the
        // previous fact.
        if (funFact == null) {
            binding.textFunFact.text = ""
            binding.categoryFunFact.text = ""

            binding.funFactContainer.setOnClickListener(null)

            binding.imageFunFact.setImageDrawable(null)

        } else {
            binding.textFunFact.text = funFact.text
            binding.categoryFunFact.text = funFact.category
            // A fact without a link still gets a click handler, but a tap does nothing.
            binding.funFactContainer.setPreventDoubleClickListener {
                funFact.link?.let { DeepLinkManager.handleURL(context, it, null) }
            }

            // The icon URI is loaded as a Drawable with a cross-fade into the fact's image view.
            GlideApp.with(this)
                .`as`(Drawable::class.java)
                .load(Uri.parse(funFact.icon))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(SvgLayerListener())
                .into(binding.imageFunFact)
        }
    }
    //endregion

    private class AdsException(errorMessage: String) : Exception(errorMessage)
}
