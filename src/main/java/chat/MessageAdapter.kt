/*
 * Renders Message items in a RecyclerView, with ListAdapter diffing list updates through
 * ItemDiffCallback. Click and focus listeners are attached once per view holder. They look up the
 * item by bindingAdapterPosition when the event fires, so they follow items that diffs have moved.
 * Both listeners are nullable properties that the owner assigns, and events do nothing until they
 * are set.
 */
package chat

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.formatReminderTime
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.ChatItemBinding
import com.welbera.dataprovider.models.Message

class MessageAdapter : ListAdapter<Message, MessageAdapter.MessageViewHolder>(ItemDiffCallback()) {
    var clickListener: ((Message) -> Unit)? = null
    var focusListener: ((Message) -> Unit)? = null

    inner class MessageViewHolder(
        private val binding: ChatItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Ignores clicks that arrive while the item is being removed or is not yet bound,
                // when there is no valid index for getItem.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                clickListener?.invoke(getItem(bindingAdapterPosition))
            }

            binding.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    focusListener?.invoke(getItem(bindingAdapterPosition))
                }
            }
        }

        fun bind(data: Message) {
            binding.time.text = data.messageDate.formatReminderTime()
            binding.message.text = data.message

            // Clones the root's current constraints, changes only the message layout's elevation,
            // and reapplies them. Reseller messages sit at Z 0 and all others at Z 1.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            if(data.sender == Message.SENDER_RESELLER) {
                constraintSet.setTranslationZ(binding.messageLayout.id, 0F)
            } else {
                constraintSet.setTranslationZ(binding.messageLayout.id, 1F)
            }
            constraintSet.applyTo(binding.root)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ChatItemBinding.inflate(parent.inflaterFor(), parent, false)
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
