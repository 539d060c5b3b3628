package com.quarizo.utils

import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.TransitionManager

/**
 * Changes the constraints of a ConstraintLayout's children in one step: begin* takes the current
 * constraints, the builder edits them, commit (apply, applyTo) sets them on the layout. begin and
 * beginForKeyboard animate the change, beginUpdate and beginForScroll set it at once (they run on
 * every progress or scroll step).
 */
class AnimUtil(private val layout: ConstraintLayout) {

    fun begin(): Builder? = Builder(true)

    fun beginUpdate(): Builder? = Builder(false)

    fun beginForScroll(): Builder? = Builder(false)

    fun beginForKeyboard(): Builder? = Builder(true)

    inner class Builder internal constructor(private val animate: Boolean) {
        // The layout is cloned when begin* runs, so edits start from the constraints as they are
        // then, not at commit.
        private val set = ConstraintSet().apply { clone(layout) }

        // LEFT and RIGHT, not START and END, so these are not mirrored in right-to-left layouts.
        fun leftToLeft(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT)

        fun rightToRight(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.RIGHT)

        fun topToTop(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP)

        fun bottomToBottom(viewId: Int, targetId: Int) = connect(viewId, ConstraintSet.BOTTOM, targetId, ConstraintSet.BOTTOM)

        private fun connect(viewId: Int, side: Int, targetId: Int, targetSide: Int): Builder {
            // The parent is named by its own id in the callers; ConstraintSet wants PARENT_ID.
            val target = if (targetId == layout.id) ConstraintSet.PARENT_ID else targetId
            set.connect(viewId, side, target, targetSide)
            return this
        }

        fun setGuidelinePercent(guidelineId: Int, percent: Float): Builder {
            set.setGuidelinePercent(guidelineId, percent)
            return this
        }

        /**
         * Horizontal bias between the left and right constraints.
         */
        fun setBias(viewId: Int, bias: Float): Builder {
            // 0 pulls to the left constraint, 1 to the right, 0.5 centres; both sides must be
            // connected.
            set.setHorizontalBias(viewId, bias)
            return this
        }

        fun setWidth(viewId: Int, width: Int): Builder = width(viewId, width)

        fun width(viewId: Int, width: Int): Builder {
            // Sizes are in px; 0 is MATCH_CONSTRAINT, which fills the space between the
            // constraints.
            set.constrainWidth(viewId, width)
            return this
        }

        fun height(viewId: Int, height: Int): Builder {
            set.constrainHeight(viewId, height)
            return this
        }

        fun clear(viewId: Int): Builder {
            // Removes every constraint of the view; connect it again before commit or it stays
            // unconstrained.
            set.clear(viewId)
            return this
        }

        fun marginLeft(viewId: Int, margin: Int): Builder {
            // A margin only has effect on a side that is connected.
            set.setMargin(viewId, ConstraintSet.LEFT, margin)
            return this
        }

        fun marginTop(viewId: Int, margin: Int): Builder {
            set.setMargin(viewId, ConstraintSet.TOP, margin)
            return this
        }

        fun marginBottom(viewId: Int, margin: Int): Builder {
            set.setMargin(viewId, ConstraintSet.BOTTOM, margin)
            return this
        }

        fun commit() {
            if (animate) {
                // Must run before applyTo: the transition records the current bounds, then
                // animates to the new ones.
                TransitionManager.beginDelayedTransition(layout)
            }
            set.applyTo(layout)
        }

        fun apply() = commit()

        fun applyTo() = commit()
    }
}
