/*
 * Home-screen state holder that joins the user, contact, ctune, category, blocked-number,
 * voice-message and call-log repositories into LiveData for the UI. Construction loads the user
 * from the preferences flow, caches device contacts, updates the caller-ID last-seen value and
 * refreshes the call log. One searchQuery value drives most filtered streams through switchMap, so
 * each recomputes when the query changes or its source emits; contactSearchQuery feeds only
 * searchedContacts. Writes run in viewModelScope, and the Job-returning ones let callers wait for
 * completion.
 */
package biz.obretia.fenvelor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import biz.obretia.fenvelor.data.othermodel.BlockedNumber
import biz.obretia.fenvelor.data.othermodel.MyObretia
import biz.obretia.fenvelor.data.othermodel.VMList
import biz.obretia.fenvelor.data.othermodel.phonemodels.SimpleContact
import biz.obretia.fenvelor.data.response.UserData
import biz.obretia.fenvelor.data.response.sync.Blockcontacts
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.data.response.sync.MyctunesCategories
import biz.obretia.fenvelor.data.response.sync.Userctunes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.BlockedUserRepo
import repository.CallerIDRepo
import repository.ContactCallRepository
import repository.ContactsRepo
import repository.ObretiaCategoriesRepo
import repository.ObretiaRepo
import repository.FcmRepo
import repository.RecentCallRepo
import repository.RegisteredContactsRepo
import repository.UserRepo
import repository.VoiceMessageRepo
import app.viewmodel.tasks.CallLogsFetcher
import app.viewmodel.tasks.DialerSearchFlow
import app.viewmodel.tasks.RecentCallRemover
import app.viewmodel.tasks.SearchedContactsFlow
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall
import app.prefs.DataManager
import java.util.ArrayList

class HomeViewModel(
    val userRepository: UserRepo,
    val obretiaRepository: ObretiaRepo,
    val obretiaCategoriesRepository: ObretiaCategoriesRepo,
    val blockedUserRepository: BlockedUserRepo,
    val contactsRepository: ContactsRepo,
    private val registeredRepository: RegisteredContactsRepo,
    internal val contactCallRepository: ContactCallRepository,
    internal val voiceMessageRepository: VoiceMessageRepo,
    val fcmRepository: FcmRepo,
    val callerIdRepository: CallerIDRepo,
    val recentCallRepository: RecentCallRepo,
    val dataManager: DataManager
) : ViewModel() {

    /**
     * Null until initUser reads the first value of userFlow; getObretia reloads it when the id is
     * still missing.
     */
    private var user: UserData? = null
    val userFlow = dataManager.userDataFlow
    /**
     * Filled once by the init coroutine on the IO dispatcher after the user loads, so it is empty
     * until then.
     */
    val contactsList = ArrayList<SimpleContact>()

    /**
     * The returned Job lets the caller join before reading the stored value.
     */
    fun updateMyObretia(myObretia: MyObretia): Job {
        return viewModelScope.launch { dataManager.updateMyObretia(myObretia, true) }
    }

    /**
     * A null category is ignored and launches nothing that writes.
     */
    fun addObretiaCategory(categories: MyctunesCategories?) {
        viewModelScope.launch { categories?.let { obretiaCategoriesRepository.addObretiaCategorie(it) } }
    }

    /**
     * The IO coroutine and refreshRecent run concurrently; inside the coroutine the user loads
     * first, then contacts, then the last-seen update.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            initUser()
            contactsList.addAll(contactCallRepository.fetchContactsWithDetails(""))
            callerIdRepository.updateLastSeen()
        }
        refreshRecent()
    }

    /**
     * Loads the user first if init has not finished, so the DAO is observed for the loaded id
     * rather than a missing one.
     */
    suspend fun getObretia():LiveData<List<Obretia>>{
        if (user?.id.isNullOrEmpty()) { initUser() }
        return obretiaRepository.userCtuneDao.observeUserObretia(user?.id?:"")
    }
    fun getObretiaCategories():LiveData<List<MyctunesCategories>> {
        return obretiaCategoriesRepository.categoriesSource.getCategories()
    }

    val obretiaLiveData = obretiaRepository.mediaDao.observeObretia()
    /**
     * The builder runs when first observed and emits once, so later contact changes are not picked
     * up.
     */
    val contactsLiveData:LiveData<List<SimpleContact>> = liveData {
        emit(contactCallRepository.fetchContactsWithDetails(""))
    }

    /**
     * Has no initial value, so every switchMap stream below stays silent until setSearchQuery is
     * first called.
     */
    val searchQuery = MutableLiveData<String>()
    internal val loadingState = MutableLiveData<Boolean>(false)
    private var viewModelJob = Job()
    var blockedNumbers = MutableLiveData<List<BlockedNumber>?>(arrayListOf())
    private suspend fun initUser(){
        user = userFlow.first()
    }

    /**
     * Case-insensitive prefix match on the name: query "an" keeps "Anna" but not "Joan".
     */
    private val filteredContacts: LiveData<List<SimpleContact>> =
        searchQuery.switchMap { s ->
            contactsLiveData.map{ c -> c.filter { it.name.lowercase().startsWith(s.lowercase()) } }
        }
    private val obretiaListLive: LiveData<List<Any>> = searchQuery.switchMap { s ->
        obretiaLiveData.map { list: List<Obretia> ->
                list.filter { it.getName().lowercase().startsWith(s.lowercase()) }
            }
        }
    /**
     * Unlike filteredCategories, this keeps the "favourite" category whenever its name matches the
     * prefix.
     */
    private val categoriesLive: LiveData<List<Any>> = searchQuery.switchMap { s ->
        getObretiaCategories().map { it.filter { it.category_name.lowercase().startsWith(s.lowercase()) } }
    }
    // The "favourite" category is only listed when it is searched for explicitly
    val filteredCategories: LiveData<out List<Any>> = searchQuery.switchMap { s ->
        getObretiaCategories().map { it.filter {
             // Any other query ignores the text: "rock" keeps every category except "favourite",
             // including "pop". Only "favourite" itself narrows the list, to names starting with
             // it.
             if (s.lowercase() != "favourite") it.category_name.lowercase() != "favourite" else it.category_name.lowercase().startsWith(s.lowercase())
        } }
    }
    /** The ctunes others set for me whose sender's name starts with the query, as the other filters match. */
    val filteredObretia: LiveData<List<Obretia>> = searchQuery.switchMap { s ->
        liveData { emitSource(getObretia().map { list -> list.filter { it.getName().lowercase().startsWith(s.lowercase()) } }) }
    }
    /**
     * Read straight from the local stores with no query filtering.
     */
    val vmListLive: LiveData<List<VMList>> = voiceMessageRepository.localStore.observeVMLists()
    val blockedContactsLive: LiveData<List<Blockcontacts>> =blockedUserRepository.contactDao.observeAll()

    /**
     * Also called from init; each call starts a separate IO refresh.
     */
    fun refreshRecent(){
        viewModelScope.launch(Dispatchers.IO) {
             recentCallRepository.refreshCallLog()
        }
    }
    /** Dialer matches for the typed digits: contacts first, then a caller-ID result if none match. */
    val dialerSearchResults: LiveData<List<Any>> = searchQuery.switchMap { s ->
        liveData { DialerSearchFlow(s, this@HomeViewModel).collect(this) }
    }

    private val contactSearchQuery = MutableLiveData<String>()

    /** Device contacts whose name or number contains the query of [searchContacts]. */
    val searchedContacts: LiveData<List<Any>> = contactSearchQuery.switchMap { s ->
        liveData { SearchedContactsFlow(this, s, this@HomeViewModel).collect() }
    }

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun searchContacts(query: String) {
        contactSearchQuery.value = query
    }

    /** The call log rows of one number, read when first observed. */
    fun getCallLogs(number: String): LiveData<Any?> = liveData {
        CallLogsFetcher(this, this@HomeViewModel, number).collect()
    }

    /** Deletes a recent call (with the calls folded into it) from the call log and the local store. */
    fun removeRecentCall(call: RecentCall): Job = viewModelScope.launch {
        RecentCallRemover(call, this@HomeViewModel).remove()
    }

    /**
     * Main thread only, as setValue requires.
     */
    fun setSearchQuery(name: String){
        searchQuery.value = name
    }

    /**
     * Runs on IO so the repository write stays off the main thread.
     */
    fun updateBlock(number:String, block:Boolean){
        viewModelScope.launch(Dispatchers.IO){
            recentCallRepository.updateBlock(number, block)
        }
    }

    override fun onCleared() {
        viewModelJob.cancel()
    }

    fun updateCtune(obretia: Userctunes): Job {
        // Passes true to the repository, as updateMyObretia does to the data manager.
        return viewModelScope.launch { obretiaRepository.updateObretia(obretia, true) }
    }

    /** Records that the Xiaomi permission sheet was answered, so it is not shown again. */
    fun setMiPermissionDialogShown() {
        // Launched in viewModelScope, so clearing the ViewModel before it runs cancels the write.
        viewModelScope.launch { dataManager.saveMIUIShownState(true) }
    }

    fun updateCtuneCategory(categories: MyctunesCategories?) {
        // A null category is skipped without any update.
        viewModelScope.launch { categories?.let { obretiaCategoriesRepository.updateCtuneCategory(it) } }
    }



}
