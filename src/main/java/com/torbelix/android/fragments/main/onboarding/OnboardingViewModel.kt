/*
 * Runs a timed onboarding sequence. The page index, progress value, last-page flag, loop flag and
 * issue count live in a SavedStateHandle, and each is exposed as a StateFlow and written through a
 * property under the same key. applyPage animates a page's progress, then uses a Timer to call
 * itself on the main thread with the next index until it reaches a page marked last. That last
 * page waits for a finished security scan and shows its issue count instead. Setting isSkipping
 * stops the chain at the next timer tick.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.fragments.main.onboarding

import android.animation.ValueAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.torbelix.android.composables.onboarding.v3.OnboardingV3Page
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.securityscanner.data.SecurityScanRepository
import com.torbelix.android.sync.BrowserSyncManager
import com.torbelix.android.utils.AppExecutor
import com.torbelix.android.utils.log
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val syncManager: BrowserSyncManager,
    globalPropsRepo: GlobalPropsRepository,
    private val prefPropsRepo: PrefPropsRepository,
    private val securityScanRepo: SecurityScanRepository,
) : ViewModel() {
    /**
     * Nulls are dropped, and -1 is the value until the first load arrives. WhileSubscribed(5000)
     * keeps the upstream collection running for five seconds after the last collector leaves.
     */
    val activeZoneIdStateFlow: StateFlow<Long> = globalPropsRepo.loadLong(
        "zone.last.active",
        -1L
    ).filterNotNull().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        -1L
    )

    /**
     * Each flow reads the key that the matching property below writes, so a setter call makes its
     * flow emit; the keys must stay identical in both places.
     */
    private val currentPageFlow =
        savedStateHandle.getStateFlow("Key.Onboarding.CurrentPage", 0)
    private val progressFlow =
        savedStateHandle.getStateFlow("Key.Onboarding.Progress", 0)
    private val lastPageFlow =
        savedStateHandle.getStateFlow("Key.Onboarding.LastPage", false)
    private val loopAnimationFlow =
        savedStateHandle.getStateFlow("Key.Onboarding.LoopAnimation", false)
    private val issuesFoundFlow =
        savedStateHandle.getStateFlow("Key.Onboarding.IssuesFound", 0)

    /**
     * setActivateAnimation indexes into this list, so only indices 0 to 5 are valid.
     */
    private val activateAnimationFlows = buildList {
        repeat(6) {
            add(MutableStateFlow(false))
        }
    }
    val activateAnimation: List<StateFlow<Boolean>> = activateAnimationFlows

    var currentPage: Int
        get() = savedStateHandle["Key.Onboarding.CurrentPage"] ?: 0
        set(value) = savedStateHandle.set("Key.Onboarding.CurrentPage", value)

    var progress: Int
        get() = savedStateHandle["Key.Onboarding.Progress"] ?: 0
        set(value) = savedStateHandle.set("Key.Onboarding.Progress", value)

    var lastPage: Boolean
        get() = savedStateHandle.get<Boolean>("Key.Onboarding.LastPage") == true
        set(value) = savedStateHandle.set("Key.Onboarding.LastPage", value)

    private var loopAnimation: Boolean
        get() = savedStateHandle.get<Boolean>("Key.Onboarding.LoopAnimation") == true
        set(value) = savedStateHandle.set("Key.Onboarding.LoopAnimation", value)

    private var issuesFound: Int
        get() = savedStateHandle["Key.Onboarding.IssuesFound"] ?: 0
        set(value) = savedStateHandle.set("Key.Onboarding.IssuesFound", value)

    val currentPageStateFlow get() = currentPageFlow
    val progressStateFlow get() = progressFlow
    val lastPageStateFlow get() = lastPageFlow
    val loopAnimationStateFlow get() = loopAnimationFlow
    val issuesFoundStateFlow get() = issuesFoundFlow
    val syncAvailable: Boolean
        get() = syncManager.available
    /**
     * applyPage cancels this before starting a new last-page collector, so repeated calls never
     * leave two collectors running.
     */
    private var scanJob: Job? = null
    /**
     * The Timer thread in applyPage reads this before posting the next page.
     */
    var isSkipping: Boolean
        get() = savedStateHandle.get<Boolean>("Key.Onboarding.IsSkipping") == true
        set(skipping) = savedStateHandle.set("Key.Onboarding.IsSkipping", skipping)

    @MainThread
    fun applyPage(content: View, pIdx: Int) {
        // Errors such as an index outside OnboardingV3Page.pages or a content view that is not a
        // ViewGroup are only logged, and the sequence stops there.
        try {
            loopAnimation = false
            val page = OnboardingV3Page.pages[pIdx]
            log { "applying ${page}" }

            if (!page.last) {
                currentPage = pIdx
                issuesFound = OnboardingV3Page.pages[pIdx].issueCount

                val animationDelay = animateProgress(content as ViewGroup, page)
                val timer = Timer()

                val timerTask = object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        if (isSkipping) return

                        // TimerTask.run executes on the Timer's own thread, so the next page is
                        // posted back to the main thread as @MainThread requires.
                        AppExecutor.launchOnMainThread {
                            applyPage(content, pIdx + 1)
                        }
                    }
                }

                timer.schedule(timerTask, animationDelay.toLong())
            } else {
                val scanFlow = securityScanRepo.scanFlow
                val owner = ProcessLifecycleOwner.get()
                scanJob?.cancel()
                scanJob = viewModelScope.launch {
                    // Collection pauses while the whole app is below STARTED and resumes in the
                    // foreground. Null scans and scans still analysing are ignored, and each
                    // finished scan reapplies the last page with the scan's real issue count.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        scanFlow
                            .cancellable()
                            .collect { scan ->
                                if (scan != null && !scan.header.isAnalysing) {
                                    if (content is ViewGroup) {
                                        currentPage = pIdx
                                        lastPage = true
                                        issuesFound = scan.getIssueCount()
                                        loopAnimation = true

                                        animateProgress(content, page)
                                    }
                                }
                            }
                    }
                }
            }
        } catch (e: Exception) {
            log { e }
        }
    }

    fun animateProgress(animatedLayout: ViewGroup, page: OnboardingV3Page) : Int {
        TransitionManager.beginDelayedTransition(animatedLayout, AutoTransition())
        // Progress never restarts below what is already shown. For example, start 20, end 60 and
        // current 30 give fromX 30.
        val fromX = max(progress, page.startProgress)
        val toX = page.endProgress

        // With integer division, a delta of 30 over a range of 40 gives 30*3000/40 = 2250 ms.
        // Equal start and end give 0. applyPage uses the returned value as its timer delay.
        val deltaProgress = toX - fromX

        // 3 seconds for the whole progress range of the page
        val animationDelay = if (page.startProgress != page.endProgress) {
            (deltaProgress * 3000) / (page.endProgress - page.startProgress)
        } else 0

        ValueAnimator.ofInt(fromX, toX).apply {
            duration = animationDelay.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Each frame writes into the SavedStateHandle, so progressStateFlow emits every
                // intermediate value and the next call's fromX starts where this animation
                // stopped.
                progress = it.animatedValue as Int
            }
        }.start()

        return animationDelay
    }

    fun setActivateAnimation(show: Boolean, idx: Int) {
        activateAnimationFlows[idx].value = show
    }

    /**
     * The returned Job lets callers wait for or cancel the preference write.
     */
    fun setShowScanToast(): Job = viewModelScope.launch {
        prefPropsRepo.set("Key.Show.Scan.Toast", true)
    }

    companion object
}
