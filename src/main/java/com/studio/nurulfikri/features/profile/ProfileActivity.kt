/*
 * Shows the profile of the user stored in PreferencesHelper and lets it be edited, either on the
 * main form or in a popup dialog, with the avatar changed through an image picker. onCreate
 * injects and attaches the presenter, fills the form, wires the click handlers and asks for the
 * province list. The presenter answers through the ProfileView callbacks, which fill listProvinsi
 * and listCity or refresh the form. Both forms share myCalendar, the two lists and the province
 * and city ids. Picking a province clears the city and requests that province's cities, and a
 * submit sends the ids rather than the names shown.
 */
package com.studio.nurulfikri.features.profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.esafirm.imagepicker.features.ImagePicker
import com.derohimat.sweetalertdialog.SweetAlertDialog
import com.studio.nurulfikri.R
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.local.post.EditProfileM
import com.studio.nurulfikri.data.model.CityDao
import com.studio.nurulfikri.data.model.ProvinsiDao
import com.studio.nurulfikri.data.model.UserDao
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.util.DialogFactory
import com.studio.nurulfikri.util.formateDateFromstring
import com.studio.nurulfikri.util.loadImageFromUrlKelaskita
import com.studio.nurulfikri.util.setSystemBarTransparent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profile.*

import org.jetbrains.anko.startActivity

/**
 * Screen that implements ProfileView, so the injected ProfilePresenter reports results back
 * through the overridden result and dialog methods below.
 */
class ProfileActivity : BaseMvpActivity(), ProfileView {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var presenter: ProfilePresenter

    /**
     * Read once in onCreate; it is null when nothing is stored, and showDialogEditProfile prefills
     * its fields from it.
     */
    private var userDao: UserDao? = null
    /**
     * Shared by both date pickers: it seeds each picker with the last chosen date (today at first)
     * and is what updateLabel formats.
     */
    private val myCalendar = Calendar.getInstance()
    /**
     * Filled only by resultGetListProvinsi; indexes in the province picker map straight into this
     * list.
     */
    private var listProvinsi = mutableListOf<ProvinsiDao>()
    /**
     * Filled by resultGetListCity and cleared each time a province is picked, so it holds the
     * cities of the latest province request.
     */
    private var listCity = mutableListOf<CityDao>()

    /**
     * Ids sent in EditProfileM; they start from the stored user's ids and are replaced by picker
     * choices, becoming an empty string when an id is null.
     */
    private var idProvinsi = ""
    private var idCity = ""

    companion object {

        fun start(context: Context) = context.startActivity<ProfileActivity>()
    }

    override fun layoutId(): Int {
        return R.layout.activity_profile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because presenter and preferencesHelper are
        // lateinit and reading them earlier throws.
        activityComponent().inject(this)
        attachView()

        setSystemBarTransparent(this)

        userDao = preferencesHelper.getUser()

        // With no stored user, the fields stay blank and both ids stay empty.
        if (userDao != null) {
            initDisplay(userDao!!)
        }

        setupClick()

        // Provinces are fetched up front; until they arrive, taps on the state field do nothing.
        presenter.getListProvinsi()
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun detachView() {
        presenter.detachView()
    }

    private fun setupClick() {

        // DatePickerDialog gives a zero-based month, which matches Calendar.MONTH, so the values
        // are stored unchanged before the label is rewritten.
        val date = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.YEAR, year)
            updateLabel(et_birthdate_profile)
        }

        btn_edit_profile.setOnClickListener {

            val fullname = et_fullname_profile.text.toString().trim()
            val birthDate = et_birthdate_profile.text.toString().trim()
            val gender = et_gender_profile.text.toString().trim()
            val state = et_state_profile.text.toString().trim()
            val city = et_city_profile.text.toString().trim()
            val about = et_about_profile.text.toString().trim()
            val job = et_job_profile.text.toString().trim()
            val numberPhone = et_phone_number_profile.text.toString().trim()

            // All eight fields must be non-blank after trimming; otherwise only a toast is shown
            // and nothing is sent.
            if (fullname.isNotEmpty() && birthDate.isNotEmpty() && gender.isNotEmpty() && state.isNotEmpty()
                    && city.isNotEmpty() && about.isNotEmpty() && job.isNotEmpty() && numberPhone.isNotEmpty()) {

                // The arguments follow EditProfileM's order: about, name, province id, city id,
                // birth date, phone, gender and job. The state and city text serve only the
                // completeness check.
                presenter.editProfile(EditProfileM(about,
                        fullname,
                        idProvinsi,
                        idCity,
                        birthDate,
                        numberPhone,
                        gender,
                        job))
            } else {
                Toast.makeText(this, "Data belum lengkap, isi semua data", Toast.LENGTH_SHORT).show()
            }

        }

        iv_close_profile.setOnClickListener { finish() }

        iv_menu_profile.setOnClickListener {
            // The listener given to the warning dialog closes it, opens LoginActivity and finishes
            // this screen.
            DialogFactory.createWarningDialog(context, "Log Out", "Yakin anda akan keluar?", "Ya", "Batal", SweetAlertDialog.OnSweetClickListener {

                it.dismissWithAnimation()
                LoginActivity.start(context)
                finish()

            }).show()
        }

        fab_change_avatar_profile.setOnClickListener {
            // Single-image picker with a camera option; the chosen image comes back through
            // onActivityResult.
            ImagePicker.create(this)
                    .single()
                    .showCamera(true)
                    .theme(R.style.BaseTheme)
                    .folderMode(true)
                    .toolbarImageTitle("Pilih Gambar")
                    .toolbarDoneButtonText("OK")
                    .start()
        }

        et_birthdate_profile.setOnClickListener {
            // The picker opens on myCalendar's current date, so a second open starts from the last
            // choice.
            DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        et_gender_profile.setOnClickListener { showGenderOptions(et_gender_profile) }

        et_state_profile.setOnClickListener {

            // Guard for taps made before the province list has loaded.
            if (listProvinsi.size != 0) {
                showProvince(et_state_profile, et_city_profile)
            }

        }

        et_city_profile.setOnClickListener {

            // Checks only that province text is present, not that listCity has loaded, so a
            // prefilled province with no pick yet gives an empty city list.
            if (et_state_profile.text.toString().trim().isNotEmpty()) {

                showCity(et_city_profile)
            } else {
                Toast.makeText(this, "Silahkan isi dulu provinsi", Toast.LENGTH_SHORT).show()
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // shouldHandle filters out results that belong to other requests; getFirstImageOrNull can
        // give null, which is passed to the presenter unchanged.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val image = ImagePicker.getFirstImageOrNull(data)

            presenter.postEditAvatar(context, image)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initDisplay(user: UserDao) {

        et_fullname_profile.setText(user.displayName)
        et_email_profile.setText(user.email)
        // The stored birth date is shown as it is; the date picker rewrites it through updateLabel.
        et_birthdate_profile.setText(user.birthDay?.formateDateFromstring())
        et_gender_profile.setText(user.gender)
        et_job_profile.setText(user.position)
        et_state_profile.setText(user.provinsi)
        et_city_profile.setText(user.city)
        et_phone_number_profile.setText(user.telp)

        // Strips paragraph tags and newlines for display, so "<p>Hi</p>\n" shows as "Hi"; the
        // popup dialog sets the raw value instead.
        et_about_profile.setText(user.about?.replace("<p>", "")?.replace("</p>", "")?.replace("\n", ""))

        // Null ids become empty strings, so EditProfileM never gets null ids from this path.
        idProvinsi = user.provinsiId ?: ""
        idCity = user.kotaId ?: ""

        // Cover and avatar load only when the stored user has them; otherwise the views keep their
        // current image.
        user.image?.cover?.let { iv_cover_profile.loadImageFromUrlKelaskita(it) }
        user.image?.avatar?.let { iv_avatar_profile.loadImageFromUrlKelaskita(it) }
    }

    override fun showDialogEditProfile() {
        val dm = resources.displayMetrics
        val displayWidth = dm.widthPixels

        // The dialog takes 95% of the screen width, for example 1080 px gives 1026 px.
        val dialogWindowWidth = (displayWidth * 0.95).toInt()

        val mDialogEditProfile = Dialog(context)
        mDialogEditProfile.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialogEditProfile.setContentView(R.layout.dialog_edit_profile_full)
        mDialogEditProfile.window?.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialogEditProfile.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val tvCancel = mDialogEditProfile.findViewById(R.id.tv_cancel_dialog) as TextView
        val tvSubmit = mDialogEditProfile.findViewById(R.id.tv_submit_dialog) as TextView

        val etFullname = mDialogEditProfile.findViewById(R.id.et_fullname_dialog) as EditText
        val etBirthdate = mDialogEditProfile.findViewById(R.id.et_birthdate) as EditText
        val etGender = mDialogEditProfile.findViewById(R.id.et_gender) as EditText
        val etProvinsi = mDialogEditProfile.findViewById(R.id.et_provinsi) as EditText
        val etCity = mDialogEditProfile.findViewById(R.id.et_city) as EditText
        val etJob = mDialogEditProfile.findViewById(R.id.et_job_dialog) as EditText
        val etPhoneNumber = mDialogEditProfile.findViewById(R.id.et_phone_number_dialog) as EditText
        val etAboutMe = mDialogEditProfile.findViewById(R.id.et_about_me) as EditText

        // Making these fields non-focusable means a tap runs the click listener and opens a picker
        // instead of the keyboard.
        etBirthdate.isFocusable = false
        etBirthdate.isFocusableInTouchMode = false
        etProvinsi.isFocusable = false
        etProvinsi.isFocusableInTouchMode = false
        etCity.isFocusable = false
        etCity.isFocusableInTouchMode = false
        etGender.isFocusable = false
        etGender.isFocusableInTouchMode = false

        // Separate listener that writes into the dialog's own birth date field while still
        // updating the shared myCalendar.
        val date = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            myCalendar.set(Calendar.MONTH, month)
            myCalendar.set(Calendar.YEAR, year)
            updateLabel(etBirthdate)
        }

        etBirthdate.setOnClickListener {
            DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }

        etFullname.setText(userDao?.displayName)
        etBirthdate.setText(userDao?.birthDay?.formateDateFromstring())
        etProvinsi.setText(userDao?.provinsi)
        etCity.setText(userDao?.city)
        etGender.setText(userDao?.gender)
        etJob.setText(userDao?.position)
        etPhoneNumber.setText(userDao?.telp)
        etAboutMe.setText(userDao?.about)

        etGender.setOnClickListener { showGenderOptions(etGender) }

        etProvinsi.setOnClickListener {

            if (listProvinsi.size != 0) {
                showProvince(etProvinsi, etCity)
            }

        }

        etCity.setOnClickListener {

            if (etProvinsi.text.toString().trim().isNotEmpty()) {

                showCity(etCity)
            } else {
                Toast.makeText(this, "Silahkan isi dulu provinsi", Toast.LENGTH_SHORT).show()
            }

        }

        // Back and outside taps do not close it; only Cancel or a complete submit dismiss it.
        mDialogEditProfile.setCancelable(false)
        mDialogEditProfile.show()

        tvCancel.setOnClickListener { mDialogEditProfile.dismiss() }

        tvSubmit.setOnClickListener {

            val fullName = etFullname.text.toString().trim()
            val birthDate = etBirthdate.text.toString().trim()
            val gender = etGender.text.toString().trim()
            val state = etProvinsi.text.toString().trim()
            val city = etCity.text.toString().trim()
            val about = etAboutMe.text.toString().trim()
            val job = etJob.text.toString().trim()
            val numberPhone = etPhoneNumber.text.toString().trim()

            if (fullName.isNotEmpty() && birthDate.isNotEmpty() && gender.isNotEmpty() && state.isNotEmpty()
                    && city.isNotEmpty() && about.isNotEmpty() && job.isNotEmpty() && numberPhone.isNotEmpty()) {

                // The dialog closes before the request is sent; on incomplete input it stays open
                // with the toast.
                mDialogEditProfile.dismiss()

                presenter.editProfile(EditProfileM(about,
                        fullName,
                        idProvinsi,
                        idCity,
                        birthDate,
                        numberPhone,
                        gender,
                        job))

            } else {
                Toast.makeText(this, "Data belum lengkap, isi semua data", Toast.LENGTH_SHORT).show()
            }

        }

    }

    /**
     * Formats myCalendar as day/month/year with Locale.US digits, so 5 March 2001 becomes
     * "05/03/2001".
     */
    private fun updateLabel(editText: EditText) {
        val myFormat = "dd/MM/yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        editText.setText(sdf.format(myCalendar.time))
    }

    override fun resultGetListProvinsi(list: List<ProvinsiDao>) {
        // Appends rather than replaces, so a second callback would list provinces twice.
        this.listProvinsi.addAll(list)
    }

    override fun resultGetListCity(list: List<CityDao>) {
        this.listCity.addAll(list)
    }

    private fun showProvince(etProvince: EditText, etCity: EditText) {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.text_state))
                .setItems(listProvince()) { dialog, which ->
                    etProvince.setText(listProvinsi[which].title)
                    // which indexes listProvinsi because listProvince builds the labels from the
                    // same list in the same order. The city text and list are cleared before the
                    // new cities are requested.
                    idProvinsi = listProvinsi[which].id ?: ""
                    listCity.clear()
                    etCity.setText("")
                    presenter.getListCity(idProvinsi)
                }
        builder.create().show()
    }

    /**
     * Builds a title array parallel to listProvinsi, so item positions match list indexes; a null
     * title stays null.
     */
    private fun listProvince(): Array<String?> {
        val listProvToString: Array<String?> = arrayOfNulls<String?>(listProvinsi.size)
        for (i in 0 until listProvToString.size) {

            listProvToString[i] = listProvinsi[i].title
        }
        return listProvToString
    }

    private fun showCity(et: EditText) {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.text_city))
                .setItems(listKota()){
                    dialog, which ->
                    et.setText(listCity[which].title)
                    // Index safe only while listCity still matches the labels built by listKota
                    // when the dialog opened.
                    idCity = listCity[which].id ?: ""
                }
        builder.create().show()
    }

    /**
     * Same parallel-array mapping as listProvince, over listCity.
     */
    private fun listKota(): Array<String?> {
        val listCityToString: Array<String?> = arrayOfNulls<String?>(listCity.size)
        for (i in 0 until listCityToString.size) {

            listCityToString[i] = listCity[i].title
        }
        return listCityToString
    }

    private fun showGenderOptions(et: EditText) {

        // The chosen label text itself becomes the gender value that is submitted.
        val gender = arrayOf("Pria", "Wanita")
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.gender))
                .setItems(gender) { _, which -> et.setText(gender[which]) }
        builder.create().show()
    }

    /**
     * Presenter callback that refreshes the form fields from the returned user.
     */
    override fun resultGetUserCredential(userDao: UserDao) {
        initDisplay(userDao)
    }

}
