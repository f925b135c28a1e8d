/*
 * Shows a chat screen: a list of messages from ChatViewModel rendered by MessageAdapter, plus an
 * input that sends text. Messages flow from the view model's LiveData into the adapter. After each
 * diff is applied, the list may scroll, and unread reseller messages trigger a read-status update.
 * Sending runs in lifecycleScope and reports the result with toasts.
 */
package chat

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.autoCleared
import app.core.hideKeyboard
import app.injection.ViewModelFactory
import app.ui.binding.ChatFragmentBinding as FragmentChatBinding
import app.ui.main.MainViewModel
import dialogs.AppBaseFragment
import dialogs.CompleteMessageDialog.CompleteMessageDialogBuilder
import com.welbera.dataprovider.models.Message
import kotlinx.coroutines.launch

class ChatFragment(factory: ViewModelFactory, private val adapter: MessageAdapter) : AppBaseFragment() {

    private val chatViewModel: ChatViewModel by viewModels { factory }
    /**
     * Scoped to the parent fragment, so its newMessage events can come from outside this screen.
     * requireParentFragment throws if this fragment has no parent when the property is first read.
     */
    val mainViewModel: MainViewModel by viewModels(ownerProducer = { requireParentFragment() }) { factory }
    private var binding by autoCleared<FragmentChatBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    
        Analytics.tag("Chat").attach(mainViewModel)
        adapter.clickListener = {
            CompleteMessageDialogBuilder(childFragmentManager).withMessage(it).show()
        }

        binding.itemsList.adapter = adapter

        binding.sendButton.setOnClickListener {
            sendMessage(binding.messageInput.text.toString())
        }

        // Only the IME send action is consumed; returning false leaves other editor actions to
        // default handling.
        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage(binding.messageInput.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        chatViewModel.messages.observe(viewLifecycleOwner) { messages ->
            val shouldScroll = adapter.currentList.isEmpty()
            adapter.submitList(messages) {
                if(shouldScroll && messages.isNotEmpty()) binding.itemsList.setSelectedPositionSmooth(messages.size)
                if(messages.isNotEmpty()) {
                    // A successful update reloads messages, which re-enters this observer, so this
                    // repeats while the reloaded list still holds an unread reseller message.
                    if(messages.any { !it.readStatus && it.sender == Message.SENDER_RESELLER }) {
                        chatViewModel.updateReadStatus(-1)
                    }
                }
            }
        }

        // Each new message reloads messages; the direct load below also covers the case where no
        // new message arrives.
        mainViewModel.newMessage.observe(viewLifecycleOwner) {
            chatViewModel.loadMessages()
        }
        Analytics.tag("Chat").attach(mainViewModel.newMessage.value)
        chatViewModel.loadMessages()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun sendMessage(text: String) {
        // Blank input, whether empty or whitespace only, is rejected locally and never reaches the
        // view model.
        if(text.isBlank()) {
            Toast.makeText(requireContext(), "Message can't be empty", Toast.LENGTH_LONG).show()
        } else {
            lifecycleScope.launch {
                // On success the input is cleared and the keyboard hidden; on failure the typed
                // text stays in place.
                if(chatViewModel.sendMessage(text)) {
                    Toast.makeText(requireContext(), "Message Sent Successfully", Toast.LENGTH_LONG).show()
                    binding.messageInput.setText("")
                    hideKeyboard()
                } else {
                    Toast.makeText(requireContext(), "Message couldn't be sent", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
