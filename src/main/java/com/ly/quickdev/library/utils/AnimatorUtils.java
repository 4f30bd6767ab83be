/*
 * Static helpers that build and start property animations on a View: a horizontal shake and a
 * simultaneous X/Y scale pop. Each call creates new animators and starts them right away, so calls
 * share no state.
 */
package com.ly.quickdev.library.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * AnimatorUtils
 *
 *
 * 属性动画
 */

public class AnimatorUtils
{
    /**
     * View震动动画
     * @param view
     * @param shakeFactor
     * @param shakeCount
     * @param duration
     */
    public static void shakeView(View view , float shakeFactor , int shakeCount , long duration)
    {
        // Keyframes give one full cycle of right, back, left, back. The amplitude is 15 pixels
        // times shakeFactor.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(view, "translationX", 0,15 * shakeFactor,0, -15 * shakeFactor, 0);
        // The interpolated fraction follows a sine of shakeCount cycles, so shakeCount sets how
        // many oscillations fit into the one duration.
        mAnimator.setInterpolator(new CycleInterpolator(shakeCount));
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

    /**
     * View缩放动画
     * @param view
     */
    public static void scaleAnim(View view)
    {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator mAnimator = new ObjectAnimator();
        // Both axes go 0.3 → 1.5 → 1, shrinking and then overshooting past full size before
        // settling, over 600 ms.
        mAnimator.setFloatValues(0.3f, 1.5f, 1f);
        mAnimator.setTarget(view);
        mAnimator.setDuration(600);
        mAnimator.setPropertyName("scaleX");
        ObjectAnimator mAnimator1 = new ObjectAnimator();
        mAnimator1.setFloatValues(0.3f, 1.5f, 1f);
        mAnimator1.setTarget(view);
        mAnimator1.setDuration(600);
        mAnimator1.setPropertyName("scaleY");
        mAnimatorSet.playTogether(mAnimator,mAnimator1);
        // An interpolator set on the AnimatorSet is applied to both child animators.
        mAnimatorSet.setInterpolator(new OvershootInterpolator());
        mAnimatorSet.start();
    }

}
