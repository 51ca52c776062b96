/*
 * Lets lifecycle-observer delegates hook into BasicActivity and BasicFragment: one global callback
 * set through installLifeObserve is run by attachObserve for each owner, and the proxy methods
 * forward post-create and fragment view-created events to each delegate in the owner's
 * afDelegates. Subclasses override the open hooks, find the hosting activity with getActivity and
 * walk the view tree with getAllChildViews.
 */
package com.melvetix.common.base.delegates

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import java.util.Stack

/**
 * 接管activity和fragment的 代理
 */
abstract class AFDelegate : DefaultLifecycleObserver {

	companion object {
		/**
		 * Only one receiver is kept: a later installLifeObserve replaces the earlier one, and
		 * until one is set attachObserve does nothing.
		 */
		private var installLife: ((LifecycleOwner) -> Unit)? = null

		fun attachObserve(lifecycleOwner: LifecycleOwner) {
			installLife?.invoke(lifecycleOwner)
		}

		fun onPostCreateProxy(lifecycleOwner: LifecycleOwner) {
			if (lifecycleOwner is BasicActivity) lifecycleOwner.afDelegates.forEach {
				it.onPostCreate(lifecycleOwner)
			}
		}

		fun onFragmentCreatedView(lifecycleOwner: LifecycleOwner) {
			if (lifecycleOwner is BasicFragment) lifecycleOwner.afDelegates.forEach {
				it.onFragmentCreatedView(lifecycleOwner)
			}
		}
		fun installLifeObserve(receiver: (LifecycleOwner) -> Unit) {
			installLife = receiver
		}
	}

	open fun onPostCreate(owner: LifecycleOwner) {

	}

	open fun onFragmentCreatedView(owner: BasicFragment) {

	}

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

	fun getActivity(owner: LifecycleOwner): BasicActivity? {
		return when (owner) {
			is BasicActivity -> {
				owner
			}
			is BasicFragment -> {
				owner.basicActivity
			}
			else -> {
				null
			}
		}
	}

	fun getAllChildViews(activity: Activity): List<View> {
		// The decor view itself is not in the result, only its descendants.
		return getAllChildViews(activity.window.decorView as ViewGroup)
	}

	/**
	 * 深度优先遍历 yourView 下的所有子 View,
	 * stack 保存尚未遍历完的同级迭代器
	 */
	tailrec fun getAllChildViews(
		yourView: View,
		stack: Stack<MutableIterator<View>> = Stack(),
		result: MutableList<View> = mutableListOf(),
	): MutableList<View> {
		// Pre-order depth-first walk that leaves out the starting view; tailrec turns the
		// self-calls into a loop, so deep trees don't grow the call stack. Example: root holding A
		// (with child A1) and leaf B adds A, pushes root's iterator, adds A1, then pops to B,
		// returning [A, A1, B].
		var view = yourView
		if (view is ViewGroup) {
			val iterator = view.iterator()
			if (iterator.hasNext()) {
				view = iterator.next()
				result.add(view)
				// Only iterators that still have siblings are pushed, so every popped iterator has
				// a next element.
				if (iterator.hasNext()) stack.push(iterator)
				return getAllChildViews(view, stack, result)
			}
			// A ViewGroup with no children resumes the nearest unfinished sibling list, the same
			// as a leaf.
			if (stack.isNotEmpty()) {
				val pop = stack.pop()
				view = pop.next()
				result.add(view)
				if (pop.hasNext()) stack.push(pop)
				return getAllChildViews(view, stack, result)
			}
			return result
		} else {
			if (stack.isNotEmpty()) {
				val pop = stack.pop()
				view = pop.next()
				result.add(view)
				if (pop.hasNext()) stack.push(pop)
				return getAllChildViews(view, stack, result)
			}
			return result
		}
	}
}
