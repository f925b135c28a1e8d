/*
 * Holds the chat message list as LiveData and wraps repository calls. Each successful send or
 * read-status update calls loadMessages, which fetches the whole list again and replaces the
 * LiveData value from viewModelScope.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.RemoteRepository
import com.welbera.dataprovider.models.Message
import kotlinx.coroutines.launch

class ChatViewModel(private val repository: RemoteRepository) : ViewModel() {

    private val _messages = MutableLiveData<List<Message>>()
    val messages : LiveData<List<Message>> get() = _messages

    override fun onCleared() {
        super.onCleared()
    }

    fun loadMessages() {
        viewModelScope.launch {
            repository.messages().also {
                _messages.value = it
            }
        }
    }

    /**
     * Success means the repository returned non-null. The reload is launched separately, so this
     * returns before the refreshed list arrives.
     */
    suspend fun sendMessage(text: String) : Boolean {
        return repository.sendMessage(text)?.also {
            loadMessages()
        } != null
    }

    fun updateReadStatus(messageId: Int) {
        viewModelScope.launch {
            if(repository.updateReadStatus(messageId)) {
                loadMessages()
            }
        }
    }
}
