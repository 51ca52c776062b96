/*
 * Describes one filter option that can hold nested options. isSelected is the committed choice and
 * tempIsSelected is the choice being edited.
 */
package com.ixrodex.news.ui.list

import java.util.ArrayList

data class FilterSubEntity(
    val id:String,
    val name:String,
    val logo:String="",
    val category:String="",
    val region:String="",
    val index:Int=0,
    val filters:ArrayList<FilterSubEntity>?=null,
    var isSelected:Boolean=false,
    var tempIsSelected:Boolean=false,
){

}
