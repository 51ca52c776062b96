package com.ixrodex.news.ui.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.databinding.NewsCommentsItemBinding
import com.ixrodex.widget.bindAvatar

/**
 * The comments under a news item, newest last, each with the writer's avatar, name and time.
 */
class CommentsAdapter : RecyclerView.Adapter<CommentsAdapter.Holder>() {

    /** A comment as the server sends it; dateCreated is "yyyy-MM-dd HH:mm:ss". */
    data class Comment(
        val id: String? = null,
        val name: String? = null,
        val image: String? = null,
        val comment: String? = null,
        val dateCreated: String? = null
    )

    /** What news_comments_item binds. */
    class CommentEntity(val comment: Comment) {
        val mNameObs = MutableLiveData(comment.name ?: "")
        val mContentObs = MutableLiveData(comment.comment ?: "")
        val mTimeObs = MutableLiveData(comment.dateCreated ?: "")
    }

    class Holder(val binding: NewsCommentsItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = arrayListOf<CommentEntity>()

    fun setData(list: List<Comment>) {
        items.clear()
        items.addAll(list.map { CommentEntity(it) })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(NewsCommentsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = items[position]
        holder.binding.entity = entity
        holder.binding.executePendingBindings()
        holder.binding.newsCommentAvatar.bindAvatar(entity.comment.name, entity.comment.image)
    }

    override fun getItemCount(): Int = items.size
}
