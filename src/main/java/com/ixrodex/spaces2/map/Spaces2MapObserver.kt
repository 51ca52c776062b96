package com.ixrodex.spaces2.map

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to the wrapped lambda.
 */
internal class Spaces2MapObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function. Removing an
     * observer built from the same lambda therefore matches this one.
     */
    override fun equals(other: Any?): Boolean {
        val thisFun = functionDelegate
        return if (other is Observer<*> && (other is FunctionAdapter)) {
            thisFun == (other).functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
