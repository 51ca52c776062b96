package com.ixrodex.news.source.entities

data class NewsEntities(val data: List<NewsEntity> = emptyList(), val total: Int = 0)
