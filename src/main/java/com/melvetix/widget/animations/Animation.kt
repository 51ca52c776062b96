/*
 * Sets an animation listener that forwards start, end and repeat to whichever lambdas were given,
 * replacing any listener the animation already had.
 */
package com.melvetix.widget.animations

import android.view.animation.Animation

fun Animation.addListener(onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null, onRepeat: (() -> Unit)? = null) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
            onRepeat?.invoke()
        }
    })
}
