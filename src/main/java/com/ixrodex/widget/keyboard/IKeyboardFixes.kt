package com.ixrodex.widget.keyboard

/**
 * 定义软键盘动画的规则
 * @property 动画规则通过 实现类 [KeyboardResizeFixes], [KeyboardTranslationFixes], [KeyboardStickyFixes]
 * @see IKeyboardFixes.addListener 添加软键盘Layout的监听
 * @see IKeyboardFixes.removeListener 移除软键盘Layout的监听
 * @see IKeyboardFixes.reset 重置软键盘动画，主要还原Layout位置
 */
interface IKeyboardFixes {
    /**
     * Each implementation ignores repeat calls through its isAdded flag until removeListener runs.
     */
    fun addListener()
    fun removeListener()
    fun reset()
}
