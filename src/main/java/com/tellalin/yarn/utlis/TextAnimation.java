/*
 * Runs an endless attention animation that scales a view and rocks it side to side, with scale and
 * rotation sharing one cycle of the given duration.
 */
package com.tellalin.yarn.utlis;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 反复抖动放缩以引起注意（如报价页的“发布”）
 */
public class TextAnimation {

    /**
     * @param view         目标
     * @param scaleSmall   最小缩放
     * @param scaleLarge   最大缩放
     * @param shakeDegrees 左右摆动角度
     * @param duration     一轮时长（毫秒），无限重复
     */
    public static void startShakeByProperty(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // Over one cycle the scale starts at 1, reaches scaleSmall at a quarter, holds scaleLarge
        // from half to three quarters and returns to 1; X and Y share the same values so the view
        // keeps its proportions.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.25f, scaleSmall), Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge), Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(0.25f, scaleSmall), Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge), Keyframe.ofFloat(1.0f, 1.0f));
        // Rotation flips sign every tenth of the cycle, nine turning points between 0 at both
        // ends, so repeats join smoothly; with a duration of 1000 each swing takes 100 ms.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -shakeDegrees), Keyframe.ofFloat(0.2f, shakeDegrees),
                Keyframe.ofFloat(0.3f, -shakeDegrees), Keyframe.ofFloat(0.4f, shakeDegrees), Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees), Keyframe.ofFloat(0.7f, -shakeDegrees), Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, -shakeDegrees), Keyframe.ofFloat(1.0f, 0f));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        animator.setDuration(duration);
        // Repeats without end until the animator is cancelled.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
