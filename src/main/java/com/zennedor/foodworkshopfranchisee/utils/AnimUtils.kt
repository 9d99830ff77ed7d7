/*
 * Builds reusable view animations: vertical slides, a slowly spinning rotator that can be paused
 * and resumed, an arrow flip, and height-based expand and collapse. The translate builders only
 * return Animation objects, and callers start them. The rotator is returned unstarted, and
 * updateAnimStatus later starts, resumes or pauses it. The expand, collapse and flip helpers start
 * their animations at once.
 */
package com.zennedor.foodworkshopfranchisee.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

object AnimUtils {

    /**
     * Y offsets are fractions of the parent's height. For example, start 1f and end 0f moves the
     * view from one full parent height below into place. X stays at 0.
     */
    fun getTranslateVerticalAnimation(start: Float, end: Float, durationMillis: Long): Animation {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, start,
            Animation.RELATIVE_TO_PARENT, end
        )
        translateAnimation.duration = durationMillis
        return translateAnimation
    }

    /**
     * 从下到上
     */
    fun bottomToTop(): Animation {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f
        )
        translateAnimation.duration = 450
        // fillAfter keeps the view at -1 of its own height, just above its place, after the slide
        // ends.
        translateAnimation.fillAfter = true
        return translateAnimation
    }

    /**
     * 从上到下
     */
    fun topToBottom(): Animation {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        // No fillAfter is set, so the view's resting place after the animation is its normal
        // layout position.
        translateAnimation.duration = 450
        return translateAnimation
    }



    /**
     * 初始化 旋转 动画
     */
    fun initAnim(view: View?): ObjectAnimator? {
        if (view == null)return null
        // It stops at 359 degrees, so with RESTART each loop steps 1 degree back to 0. One turn
        // takes 20 seconds and repeats without end at constant speed.
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 359f)
        animator.setDuration(20000)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.setRepeatMode(ValueAnimator.RESTART)
        animator.setInterpolator(LinearInterpolator())
        return animator
    }
    /**
     * 更新 转盘 状态
     */
    fun updateAnimStatus(isPlaying: Boolean, coverAnimator: ObjectAnimator?) {
        // The first play calls start and later plays call resume. A null animator is ignored.
        if (isPlaying) {
            if (coverAnimator != null) {
                if (coverAnimator.isStarted()) {
                    //如果已经开始 则恢复
                    coverAnimator.resume()
                } else {
                    //如果没有开始就开始
                    coverAnimator.start()
                }
            }
        } else {
            coverAnimator?.pause()
        }
    }



    /**
     * 展开、收起
     */
    fun expandAnim(imageView: ImageView?, fromDeg:Float, toDeg:Float) {
        // Any running rotation is cleared first, so the new one begins at fromDeg.
        imageView?.clearAnimation()
        var rotateAnimation = RotateAnimation(
            fromDeg,
            toDeg,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // fillAfter keeps the end angle. For example, 0 to 180 leaves the arrow flipped.
        rotateAnimation.setFillAfter(true)
        rotateAnimation.setDuration(250)
        rotateAnimation.setRepeatCount(0)
        rotateAnimation.setInterpolator(LinearInterpolator())
        imageView?.startAnimation(rotateAnimation)
    }

    fun transAnimation(fromY:Float, toY:Float):TranslateAnimation {
        // These offsets are absolute pixels, unlike the parent-relative fractions above.
        val translateAnimation = TranslateAnimation(0F, 0F, fromY, toY)
        translateAnimation.duration = 1000
        translateAnimation.isFillEnabled = true //是否填充
        translateAnimation.fillAfter = true
        return translateAnimation
    }



    /***
     * 平滑展开布局为View的最大高度
     */
    fun visibleAnimator(view:View?) {
        // A height of 0, before layout or when collapsed, is replaced by the view's unconstrained
        // measured height. The animation then raises layoutParams.height from 0 to that value,
        // ending at a fixed pixel height.
        view?.let {
            var currentHeight = it.height
            if (currentHeight == 0) {
                //重新计算控件的宽高
                val w:Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val h:Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                it.measure(w, h)
                currentHeight = it.measuredHeight
            }
            val valueAnim = ValueAnimator.ofInt(0, currentHeight)
            valueAnim.addUpdateListener { animator ->
                val layoutParams = it.layoutParams
                // The frame value is an Int that is read back through its string form. A null
                // value falls back to 0.
                layoutParams.height = animator.animatedValue?.toString()?.toInt() ?: 0
                it.layoutParams = (layoutParams)
            }
            valueAnim.start()
        }

    }

    /**
     * 平滑关闭 View，即高度变小至0
     */
    fun invisibleAnimator(view: View?) {
        // This mirrors visibleAnimator. It shrinks layoutParams.height from the current or
        // measured height to 0, which leaves the view present but zero tall.
        view?.let {
            var currentHeight:Int = it.height
            if (currentHeight == 0) {
                //重新计算控件的宽高
                val w:Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val h:Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                it.measure(w, h)
                //获取测量后的高度
                currentHeight = it.measuredHeight
            }
            val valueAnim:ValueAnimator = ValueAnimator.ofInt(currentHeight, 0)
            valueAnim.addUpdateListener { animator ->
                val layoutParams:ViewGroup.LayoutParams = it.layoutParams
                layoutParams.height = animator.animatedValue?.toString()?.toInt() ?: 0
                it.layoutParams = layoutParams
            }
            valueAnim.start()
        }

    }
}
