/*
 * Shows the space type's time-limit message in an info dialog with an OK button.
 */
package com.ixrodex.spaces2.reservation.detail

import android.view.View
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.widget.InfoDialog
import com.melvetix.common.base.BasicActivity
import kotlin.jvm.internal.Ref

/**
 * 时间限制提示
 */
fun onLimit(spacesType: Ref.ObjectRef<Spaces2TypesEntity?>, view: View) {
                // Nothing is shown when the type is null, or when getLimitMessage returns null or
                // an empty message.
                spacesType.element?.let {
                    (view.context as BasicActivity?)?.let { context ->
                        it.getLimitMessage(context)?.takeIf { limit -> limit.isNotEmpty() }?.let { message ->
                            InfoDialog(context).message(message).onOK().show()
                        }
                    }
                }
            }
