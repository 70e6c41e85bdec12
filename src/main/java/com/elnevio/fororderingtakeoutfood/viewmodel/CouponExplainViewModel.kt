package com.elnevio.fororderingtakeoutfood.viewmodel

import android.app.Application
import com.elnevio.fororderingtakeoutfood.ui.base.MYBaseViewModel

class CouponExplainViewModel(app: Application) : MYBaseViewModel(app)
