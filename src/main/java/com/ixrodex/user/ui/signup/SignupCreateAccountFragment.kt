/*
 * Builds a signup form that checks each field while the user types and submits the account to the
 * server. Four TextWatchers show or hide a tip TextView under each field. The Next button runs
 * areAllFieldsValid over every field and, only if all pass, sends the trimmed values through
 * userApi.signup. On a "succeeded" result the host activity finishes; any other result or error
 * opens a dialog. The subscription's disposal is kept in cancelSignup, which onDestroyView invokes
 * so a pending request is dropped along with its loading indicator.
 */
package com.ixrodex.user.ui.signup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.user.source.remote.UserApi
import com.ixrodex.user.ui.login.LoginActivity
import com.ixrodex.widget.CButton
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isEmail
import com.melvetix.widget.dsl.color
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.dsl.onClick
import com.melvetix.widget.title.TitleBar

import org.json.JSONObject

import retrofit2.HttpException

class SignupCreateAccountFragment : BasicFragment() {
    /**
     * Public and replaceable; the Next click reads it when pressed, so a new instance set before
     * then is the one that receives the signup call.
     */
    var userApi: UserApi = UserApi()
    /**
     * Reassigned on every Next click that starts a request, so it only ever refers to the most
     * recent subscription.
     */
    private var cancelSignup: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.signup_create_account, container, false)
        // Both title bar texts are set to empty strings, leaving the bar with only the back image
        // and the Help label added below.
        view.findViewById<TitleBar>(R.id.signup_title_view).setMMainTitle("")
        view.findViewById<TitleBar>(R.id.signup_title_view).setMMinorTitle("")
        // Adds a back image to the title bar's left container. Its click goes through the
        // activity's back handling rather than popping this fragment directly.
        view.findViewById<TitleBar>(R.id.signup_title_view).findViewById<LinearLayout>(com.melvetix.R.id.left_container)
            .apply {
                addView(ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(R.drawable.login_back_button)

                    onClick {
                        requireActivity().onBackPressed()
                    }
                })
            }
        view.findViewById<TitleBar>(R.id.signup_title_view).findViewById<LinearLayout>(com.melvetix.R.id.right_container)
            .apply {
                addView(TextView(context).apply {
                    layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dimen(R.dimen.dp_28)).apply {
                            marginEnd = context.dimen(R.dimen.dp_12)
                        }
                    text = "Help"
                    textSize = 16f
                    setTextColor(context.color(R.color.login_back_button))
                    onClick {
                        LoginActivity.todoContact(basicActivity)
                    }
                })
            }

        // The email tip appears only while the text is non-empty and not an email. Clearing the
        // field hides it, and the full check on Next shows it again.
        view.findViewById<EditText>(R.id.signup_edt_email).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!s.toString().isEmail()) {
                    if (s.isNotEmpty()){
                        view.findViewById<TextView>(R.id.signup_tv_email_tip).setText(getString(R.string.please_enter_a_valid_email))
                        view.findViewById<TextView>(R.id.signup_tv_email_tip).visibility = View.VISIBLE
                    }else{
                        view.findViewById<TextView>(R.id.signup_tv_email_tip).visibility = View.GONE

                    }
                }else{
                    view.findViewById<TextView>(R.id.signup_tv_email_tip).visibility = View.GONE

                }

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Shows the password rule while the text is non-empty and fails isValidPassword. It also
        // clears and hides the mismatch tip, so at most one password message shows under the two
        // fields. This watcher checks the raw text, while areAllFieldsValid checks the trimmed
        // text.
        view.findViewById<EditText>(R.id.signup_edt_pass).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty() || isValidPassword(s.toString())) {
                    view.findViewById<TextView>(R.id.signup_tv_pass_tip).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.signup_tv_pass_tip).text =
                        getString(R.string.password_must_be_at_least_8_characters_with_both_lower_and_upper_case_characters_and_at_least_one_number_and_one_special_character)
                    view.findViewById<TextView>(R.id.signup_tv_pass_tip).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).text = ""
                    view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        view.findViewById<EditText>(R.id.signup_edt_confirm_pass).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Compares the raw confirm text with the raw password text on each keystroke. Two
                // empty fields are equal, so the mismatch tip is hidden.
                if (s.toString() != view.findViewById<EditText>(R.id.signup_edt_pass).text.toString()) {
                    view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).text =
                        getString(R.string.your_passwords_do_not_match)
                    view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).visibility =
                        View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        // Unlike the email watcher, an empty name fails here because isValidName's pattern needs
        // at least one character. Deleting the last letter therefore shows the tip.
        view.findViewById<EditText>(R.id.signup_edt_first_name).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val firstName = s.toString()
                if (!isValidName(firstName)) {
                    view.findViewById<TextView>(R.id.signup_tv_first_name_tip).text =
                        getString(R.string.invalid_first_name_only_letters_spaces_and_apostrophes_are_allowed)
                    view.findViewById<TextView>(R.id.signup_tv_first_name_tip).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.signup_tv_first_name_tip).visibility =
                        View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        view.findViewById<EditText>(R.id.signup_edt_last_name).addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val lastName = s.toString()
                if (!isValidName(lastName)) {
                    view.findViewById<TextView>(R.id.signup_tv_last_name_tip).text =
                        getString(R.string.invalid_last_name_only_letters_spaces_and_apostrophes_are_allowed)
                    view.findViewById<TextView>(R.id.signup_tv_last_name_tip).visibility =
                        View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.signup_tv_last_name_tip).visibility =
                        View.GONE

                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })


        // Both password fields get the text-password input type here in code, so typed characters
        // are masked whatever the layout declares.
        view.findViewById<EditText>(R.id.signup_edt_pass).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        view.findViewById<EditText>(R.id.signup_edt_confirm_pass).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        view.findViewById<CButton>(R.id.signup_btn_next).setOnClickListener {
            // areAllFieldsValid updates every tip before it returns, so a failed press shows all
            // problems at once and sends nothing.
            if (!areAllFieldsValid(view)) return@setOnClickListener


            // The values are trimmed the same way areAllFieldsValid trimmed them, so the request
            // carries exactly what was validated.
            val firstName =
                view.findViewById<EditText>(R.id.signup_edt_first_name).text.toString().trim()
            val lastName =
                view.findViewById<EditText>(R.id.signup_edt_last_name).text.toString().trim()
            val email = view.findViewById<EditText>(R.id.signup_edt_email).text.toString().trim()
            val password = view.findViewById<EditText>(R.id.signup_edt_pass).text.toString().trim()

            // The same "Signing up..." string is passed to every closeLoading call below: on
            // success, on error, on cancel and in the catch.
            showLoading("Signing up...")
            try {
                // subscribe returns the disposable kept in signupCall. The success and error
                // lambdas touch this fragment's views and dialogs.
                val signupCall = userApi.signup(firstName, lastName, email, password)
                    .subscribeIO()
                    .observeMain()
                    .subscribe({
                        closeLoading("Signing up...")
                        // The response is read as an object whose "result" field is taken as a
                        // string.
                        val result = it.get("result").asString

                        // Only the exact value "succeeded" counts as success; every other value
                        // shows the generic failure dialog.
                        if (result == "succeeded") {
                            toast(getString(R.string.sign_up_successful))
                            // Finishing the host activity ends the whole signup flow. The safe
                            // call does nothing if the fragment is already detached.
                            activity?.finish()
                        } else {
                            dialog {
                                message(getString(R.string.unable_to_create_account_please_try_again_later))
                                onOK { dismiss() }
                                show()
                            }
                        }
                    }, { throwable ->
                        closeLoading("Signing up...")
                        // 特别处理 404 错误，显示用户友好的消息
                        if (throwable is HttpException && throwable.code() == 404) {
                            // A 404 gets the generic message without reading the body. Other
                            // errors go to showErrorOnDialog, but only while a context is
                            // available; otherwise no dialog appears.
                            dialog {
                                message(getString(R.string.unable_to_create_account_please_try_again_later))
                                onOK { dismiss() }
                                show()
                            }
                        } else {
                            // 其他错误使用标准错误处理
                            context?.let { ctx ->
                                showErrorOnDialog(throwable, ctx)
                            }
                        }
                    })
                // The isDisposed check means the closure only disposes and closes loading if the
                // subscription is still live.
                cancelSignup = {
                    if (!signupCall.isDisposed) {
                        signupCall.dispose()
                        closeLoading("Signing up...")
                    }
                }
            } catch (e: Exception) {
                // 确保在异常情况下也释放loading
                closeLoading("Signing up...")
                // This catch is reached only when building or subscribing throws right away.
                // Errors raised later in the stream go to the error lambda instead.
                dialog {
                    message(getString(R.string.unable_to_create_account_please_try_again_later))
                    onOK { dismiss() }
                    show()
                }
            }
        }
        return view
    }


    /**
     * 显示错误信息到对话框
     * @param throwable 异常信息
     * @param ctx Context 上下文
     */
    internal fun showErrorOnDialog(throwable: Throwable, ctx: Context) {
        // 默认提示
        var errorMsg: String = ctx.getString(R.string.unable_to_create_account_please_try_again_later)

        // Only HTTP errors are read for a server message. Every other throwable keeps the default
        // text.
        if (throwable is HttpException) {
            try {
                // string() consumes the error body, so it can be read only once. A missing
                // response or body leaves errorBody null and the default message.
                val errorBody = throwable.response()?.errorBody()?.string()
                if (errorBody != null) {
                    // A body that isn't a JSON object throws here. The catch below keeps the
                    // default message.
                    val json = JSONObject(errorBody)
                    val msg = json.optString("msg")
                    val err = json.optString("error")
                    // optString returns "" for missing keys, so the check passes when either key
                    // has text. For example, msg "Email taken" with no error key gives "Email
                    // taken " with a trailing space, and only error "Bad" gives " Bad".
                    if (!msg.isNullOrEmpty() || !err.isNullOrEmpty()) {
                        // 拼接后端返回的主消息与错误信息
                        errorMsg = msg + " " + err
                    }
                }
            } catch (e: Exception) {
                // ignore, 使用默认提示
            }
        }

        // The dialog runs with whatever errorMsg ended up as, default or server text.
        dialog {
            message(errorMsg)
            onOK { dismiss() }
            show()
        }
    }

    /**
     * 检查所有字段是否有效
     * @param view 视图对象
     * @return 所有字段是否有效
     */
    private fun areAllFieldsValid(view: View): Boolean {
        // No check returns early. Each failure only clears isValid, so every tip is updated in one
        // pass.
        var isValid = true

        // 检查姓名
        val firstName = view.findViewById<EditText>(R.id.signup_edt_first_name).text.toString()
            .trim()

        // Names are trimmed first, so "  Ann " passes as "Ann". "O'Neil" and "Mary Ann" pass,
        // while "Anne-Marie" fails because the hyphen is outside the allowed set.
        if (!isValidName(firstName)) {
            view.findViewById<TextView>(R.id.signup_tv_first_name_tip).text =
                getString(R.string.invalid_first_name_only_letters_spaces_and_apostrophes_are_allowed)
            view.findViewById<TextView>(R.id.signup_tv_first_name_tip).visibility = View.VISIBLE
            isValid = false
        } else {
            view.findViewById<TextView>(R.id.signup_tv_first_name_tip).visibility = View.GONE
        }

        val lastName =
            view.findViewById<EditText>(R.id.signup_edt_last_name).text.toString().trim()

        if (!isValidName(lastName)) {
            view.findViewById<TextView>(R.id.signup_tv_last_name_tip).text =
                getString(R.string.invalid_last_name_only_letters_spaces_and_apostrophes_are_allowed)
            view.findViewById<TextView>(R.id.signup_tv_last_name_tip).visibility = View.VISIBLE
            isValid = false
        } else {
            view.findViewById<TextView>(R.id.signup_tv_last_name_tip).visibility = View.GONE
        }

        // 检查邮箱
        val email = view.findViewById<EditText>(R.id.signup_edt_email).text.toString().trim()
        // The email is trimmed before isEmail, unlike the watcher, which checks the untrimmed
        // text.
        if (!email.isEmail()) {
            view.findViewById<TextView>(R.id.signup_tv_email_tip).text =
                getString(R.string.please_enter_a_valid_email)
            view.findViewById<TextView>(R.id.signup_tv_email_tip).visibility = View.VISIBLE
            isValid = false
        } else {
            view.findViewById<TextView>(R.id.signup_tv_email_tip).visibility = View.GONE
        }

        // 检查密码
        val password = view.findViewById<EditText>(R.id.signup_edt_pass).text.toString().trim()
        if (!isValidPassword(password)) {
            view.findViewById<TextView>(R.id.signup_tv_pass_tip).text =
                getString(R.string.password_must_be_at_least_8_characters_with_both_lower_and_upper_case_characters_and_at_least_one_number_and_one_special_character)
            view.findViewById<TextView>(R.id.signup_tv_pass_tip).visibility = View.VISIBLE
            isValid = false
        } else {
            view.findViewById<TextView>(R.id.signup_tv_pass_tip).visibility = View.GONE
        }

        // 检查确认密码
        val confirmPassword =
            view.findViewById<EditText>(R.id.signup_edt_confirm_pass).text.toString().trim()
        // Compares the trimmed confirm text with the trimmed password, so surrounding spaces that
        // trip the live watcher don't fail here.
        if (confirmPassword != password) {
            view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).text =
                getString(R.string.your_passwords_do_not_match)
            view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).visibility = View.VISIBLE
            isValid = false
        } else {
            view.findViewById<TextView>(R.id.signup_tv_confirm_pass_tips).visibility = View.GONE
        }

        // True only if all five checks passed.
        return isValid
    }


    /**
     * 验证密码格式是否有效
     * @param password 密码
     * @return 密码是否有效
     */
    private fun isValidPassword(password: String): Boolean {
        // The lookaheads require one lowercase letter, one uppercase letter, one digit, and one of
        // @$!%*?&. The body then allows only letters, digits and those symbols, eight or more in
        // total. "Abcdef1!" passes, "Abcde1!" fails at seven characters, and "Abcdef1#" fails
        // because # is not allowed.
        val passwordRegex =
            "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@\$!%*?&])[A-Za-z\\d@\$!%*?&]{8,}\$".toRegex()
        return password.matches(passwordRegex)
    }

    /**
     * 验证姓名格式是否有效
     * @param name 姓名
     * @return 姓名是否有效
     */
    private fun isValidName(name: String): Boolean {
        // Needs one or more ASCII letters, whitespace characters or apostrophes, so an empty
        // string fails. Accented letters also fail; for example, "José" is rejected.
        val nameRegex = "^[a-zA-Z\\s']+\$".toRegex()
        return name.matches(nameRegex)
    }

    /**
     * Only defers to the base class. All view setup happens in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Runs before super so a pending signup is disposed while the view still exists. Its
        // callbacks then never run against a destroyed view, and its loading indicator is closed.
        cancelSignup?.invoke()
        // Cleared so a later onDestroyView doesn't call a closure for a request that has already
        // been cancelled.
        cancelSignup = null
        super.onDestroyView()
    }
}
