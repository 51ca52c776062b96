/*
 * Prefills six text fields from the current user. On Submit it copies the trimmed values back into
 * that same user object and posts it as JSON. Loading shows for the life of the request, and the
 * disposable is registered with the hosting activity. Only a succeeded result stores the user
 * globally and closes the activity, and anything else shows a toast.
 */
package com.v6.ui.firstLogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrozo.ixrodex.databinding.PageProfileStep2Binding
import com.google.gson.Gson
import com.v6.BaseFragment
import com.v6.BaseTitleActivity
import com.v6.IxroDex
import com.v6.utils.CXGlobalTools
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Second page of the complete-profile flow: the user edits name, job, company, building and phone
 * and submits them as a profile update.
 */
class ProfilePageStep2 : BaseFragment<BaseTitleActivity>() {
    private lateinit var bind: PageProfileStep2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = PageProfileStep2Binding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no current user the fields stay empty and the button gets no listener.
        val user = CXGlobalTools.currentUser ?: return
        bind.edtFirstName.setText(user.firstName)
        bind.edtLastName.setText(user.lastName)
        bind.edtJob.setText(user.title)
        bind.edtCompany.setText(user.company)
        bind.edtBuilding.setText(user.building)
        bind.edtPhone.setText(user.phoneNumber)
        bind.btnSubmit.setOnClickListener {
            // Edits go into the object read above before the request is sent, not after it
            // succeeds.
            user.firstName = bind.edtFirstName.text.toString().trim()
            user.lastName = bind.edtLastName.text.toString().trim()
            user.title = bind.edtJob.text.toString().trim()
            user.company = bind.edtCompany.text.toString().trim()
            user.building = bind.edtBuilding.text.toString().trim()
            user.phoneNumber = bind.edtPhone.text.toString().trim()
            // The whole user object is serialized with Gson, not only the edited fields.
            val body = Gson().toJson(user).toRequestBody("application/json".toMediaTypeOrNull())
            getBaseActivity().addDisposable(IxroDex.getInstance().apiServices.updateProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { getBaseActivity().showLoading(false) }
                .doFinally { getBaseActivity().closeLoading() }
                .subscribe({
                    // Success means a result value of exactly succeeded. A missing key counts as
                    // failure.
                    if (it.get("result")?.asString == "succeeded") {
                        CXGlobalTools.setCurrentUser(user)
                        getBaseActivity().finish()
                    } else {
                        // Shows the server's error text when present, or else a fixed message.
                        // Network failures show the throwable's message.
                        toast(it.get("error")?.asString ?: "Update failed")
                    }
                }, { toast(it.message) }))
        }
    }

    override fun getTitle(): String = "Please complete your profile"
}
