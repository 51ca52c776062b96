package com.ixrodex.news.ui.list.mainBinder

import com.ixrodex.news.source.entities.NewsEntity

data class MemberBean(val data: NewsEntity)
