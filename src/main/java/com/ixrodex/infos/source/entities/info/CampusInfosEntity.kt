package com.ixrodex.infos.source.entities.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One campus information page (campus info, fitness, perks, about, dining, parking).
 */
data class CampusInfosEntity(
    val type: String = "",
    val title: String = "",
    val bg_bottom: String? = null,
    val items: List<ItemDetailEntity>? = null
)

@Parcelize
data class InfoAction(val name: String = "", val page: String = "") : Parcelable

/** One entry of an information page. */
@Parcelize
data class ItemDetailEntity(
    val id: String = "",
    val title: String = "",
    val desc: String = "",
    val image: String? = null,
    val action: InfoAction = InfoAction()
) : Parcelable

/** One block of a perk's detail page. */
data class ItemDetailListEntity(val title: String, val desc: String, val action: InfoAction)
