/*
 * Replays an AnimatorSet from its end callback until it has finished limit times in total,
 * counting up from the starting count.
 */
package august.mendeleev.pro.fragments

import android.animation.Animator
import android.animation.AnimatorSet

class AnimationLoopListener(private val animatorSet: AnimatorSet, private var count: Int, private val limit: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        count++

        animatorSet.startDelay = 0

        if (count < limit) animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
