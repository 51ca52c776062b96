package com.melvetix.widget.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import com.melvetix.R
import com.melvetix.widget.dsl.dip

class InfFlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleRes) {
    /**
     * space is the horizontal gap between children in a row; lineSpace is added above
     * every row in onLayout.
     */
    private var space = dip(4) // 默认空隙为4dp
    private var lineSpace = dip(4) // 默认空隙为4dp

    // 行高以 key value形式装入map;
    private val mLineHeightMap = mutableMapOf<String, Int?>()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.InfFlowLayout)
        space = attributes.getDimensionPixelSize(R.styleable.InfFlowLayout_space, dip(4))
        lineSpace = attributes.getDimensionPixelSize(R.styleable.InfFlowLayout_lineSpace, dip(4))

        attributes.recycle()

        Log.v("InfFlowLayout", "_SPACE=$space   LEFT_RIGHT_SPACE=$lineSpace")

    }

    /**
     * 在绘制子View前, 将子View测量过了, 接下来要根据子View的宽高来排列子View就可以了
     *
     * 但是排列子View需要的为之情况: FlowLayout容器的宽度是确定的, 知道子View一行中放置的个数, 才可以求出子View的位置
     * 所有要计算一下子View在当前容器中摆放的个数
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This only gives provisional sizes; setMeasuredDimension at the end overrides them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val heightModel = MeasureSpec.getMode(heightMeasureSpec)
        var measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        val widthModel = MeasureSpec.getMode(widthMeasureSpec)
        var measureWidth = MeasureSpec.getSize(widthMeasureSpec)

        // onMeasure 虽然已经进行过子View的measure了, 下面的方法是再次measure,
        // 主要的目的是, 父容器的大小确定后, 子类知道以后使用match_parent为长宽属性, 必须缩小到父容器的大小才合适
        measureChildren(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), heightMeasureSpec)

        // 计算子View的个数
        val childCount = childCount

        // 计算当前容器需要占用的宽高
        var useWidth = 0

        // 在指定的宽度范围内, 来布局View
        if (widthModel == MeasureSpec.UNSPECIFIED || widthModel == MeasureSpec.AT_MOST || widthModel == MeasureSpec.EXACTLY) {
            // All three modes match, so the width is always the spec size, which under UNSPECIFIED
            // may be 0.
            useWidth = measureWidth
        }
        // 计算childView在当前容器中布局, 将childView信息保存在 layoutArray 中
        buildLayoutArray(useWidth)

        // 计算当前容器需要使用的高度, 需要layoutArray中记录的信息
        var useHeight = 0
        // 高度如果仅仅是包裹内容, 需要通过所有行高来决定容器的高度(所有行高之和)
        if (MeasureSpec.EXACTLY != heightModel) {
            // With no children the height is 0 and padding is not added.
            if (childCount <= 0) {
                useHeight = 0
            } else {
                // 行高有两种情况: 一是归属行, 其子View是暂定的, 不会影响该行高; 二是有子View, 当前行的高度是孩子中高度最大的
                // 计算出所有子View在当前容器中布局的行数

                val lineCount = layoutArray.size

                // 如果通过map中保存的个个行高相加, 会受到是否有空余行的问题; 所以计算总高是要利用一个临时变量来保存
                var heightSum = 0

                // 从layoutArray或mLineHeight的高度信息中计算出容器总高
                if (lineCount >= 0) {
                    for (lineNum in 0 until lineCount) {
                        // The map is never cleared, so rows from an earlier, longer layout stay in
                        // it; only rows below lineCount are summed.
                        heightSum += (mLineHeightMap["row:$lineNum"] ?: 0) + lineSpace
                    }
                }
                // 容器总高是: 高度总和+ 上下padding
                useHeight = heightSum + paddingBottom + paddingTop
            }
        } else {
            //容器高度有确定值, 就使用之前的设置值
            useHeight = measureHeight
        }

        // 设置容器的MeasureWidth/MeasureHeight (想保存的只是计算后的宽高值, 设置后才会在布局layout时调用getWidth/getHeight时有正确的值)
        setMeasuredDimension(useWidth, useHeight)
    }

    private fun buildLayoutArray(totalWidth: Int) {
        // totalWidth是该FlowLayout的测量宽度(已经从父类传过来的) 可以使用的总共的宽度

        // 将记录清除, 预留之后可以使用的情况
        layoutArray.clear()

        // 是FlowLayout的剩余宽度
        var useWidth = totalWidth
        val childCount = childCount

        // 记录它占有第一个Child的index
        var start = 0

        // 对已经生成的Child进行排版,计算每行第一个View是哪个,并保存数据
        var lineNum = 0
        // 放下当前Child View后剩余的宽度
        var width: Int
        var tempUseWidth: Int // 当前Child View的宽度
        for (index in 0 until  childCount) {
            // 排版当前的Child View
            tempUseWidth = getChildAt(index).measuredWidth

            // useWidth already has space taken off after each child. Example: width 100, space 4,
            // children 40, 40, 30 leave 56, then 12, so the 30 wraps.
            if (useWidth >= tempUseWidth) {
                // 能放下一个Child View
                width = useWidth - tempUseWidth
            } else {
                // 当前Child View放在下一行上
                width = totalWidth - tempUseWidth

                // 当前行的高度
                val lineHeight = childMaxHeight(start, index - 1)

                // 记录当前行的行高
                mLineHeightMap["row:$lineNum"] = lineHeight

                // 记录当前行包含的子View序号
                layoutArray.add((start until index).toList())

                lineNum++  // 行数累加
                // start为下一条数据的起始index
                start = index // 第index放到了第lineNum行上
            }

            // 除去子View所占的宽，还有左右间距
            useWidth = width - space
        }

        // 处理最后一行
        val lastLineHeight = childMaxHeight(start, childCount - 1)
        mLineHeightMap["row:$lineNum"] = lastLineHeight

        layoutArray.add((start..childCount - 1).toList())
    }

    /**
     * 计算从index到lastIndex中最高的childView的高度
     * @param index 开始比较的序号
     * @param lastIndex 最后比较的序号
     * @return 开始比较到最后的序号之间最大高度
     */
    private fun childMaxHeight(index: Int, lastIndex: Int): Int {
        val childViews = mutableListOf<View>().apply {
            for (childIndex in index..lastIndex)
                add(getChildAt(childIndex))
        }

        return childViews.map { it.measuredHeight }.maxOrNull() ?: 0
    }

    // 将编号为index的View布局到(left,top)位置上  layoutArray 保存着每一行，这一行第一个View及后面View是谁
    private val layoutArray = mutableListOf<List<Int>>()


    /**
     * Positions are relative to this view, ignoring l, t and padding. Each row starts
     * lineSpace below the previous one, and every child is stretched to the row height:
     * heights 20 and 30 with a gap of 4 give rows 4..24 and 28..58.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 开始定位每一个子View的位置
        var top = 0 // top随着遍历的View慢慢增加，即每次获取的一行行高之和
        // 行layoutList
        for ((lineNum, childIndexList) in layoutArray.withIndex()) {
            // 每行开始
            val mLineHeight = mLineHeightMap["row:$lineNum"] ?: 0

            // 子View开始布局的上边线
            top += mLineHeight + lineSpace

            // 每个View的有边线 == 已经使用的之和
            // 记录当前横的摆放到哪个位置
            var left = 0

            for (child in childIndexList.map{ this[it] }) {
                // child是需要处理的View
                val tempUseWidth = child.measuredWidth

                // 减去水平空间大小，在减去子View的值就是当前的childView所在的横坐标
                left += tempUseWidth

                // left相对当前布局左边线的偏移量，top相对布局topView的偏移量
                child.layout(left - tempUseWidth, top - mLineHeight, left, top)

                // 准备定位childIndex++的View
                left += space
            }
            // 每一行结束
        }
        // 所有View结束
    }

}
