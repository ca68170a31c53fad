/*
 * A screen opened through start() with no extras that turns the system bars transparent and closes
 * itself when its back-home button is tapped, returning to whatever activity lies beneath it; it
 * has no presenter, so attachView and detachView stay empty.
 */
package com.studio.nurulfikri.features.succesfollowkelas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.studio.nurulfikri.R
import com.studio.nurulfikri.features.base.BaseMvpActivity
import com.studio.nurulfikri.util.setSystemBarTransparent
import kotlinx.android.synthetic.main.activity_success_following_kelas.*

class SuccessFollowingKelas: BaseMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_success_following_kelas

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarTransparent(this)

        btn_back_home_success_following_kelas.setOnClickListener {
            finish()
        }
    }

    override fun attachView() {
    }

    override fun detachView() {
    }

    companion object {
        fun start(ctx: Context){
            ctx.startActivity(Intent(ctx, SuccessFollowingKelas::class.java))

        }
    }
}
