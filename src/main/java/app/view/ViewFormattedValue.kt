package app.view

import app.model.DisplayField

/**
 * 格式化数据容器
 */
class ViewFormattedValue(
    val value: String,
    val format: DisplayField,
)
