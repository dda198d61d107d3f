package com.selletra.video.merger

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 功能操作按钮布局，基于RecyclerView实现
 */
class OperationButtons(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
