/*
 * Gives BaseLoadingPatch the shorter name LoadingPatch; both names refer to one type.
 */
package com.melvetix.common.base.loading

typealias LoadingPatch = BaseLoadingPatch
