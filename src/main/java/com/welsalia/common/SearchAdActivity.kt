package com.welsalia.common

import androidx.appcompat.app.AppCompatActivity

/** The maker's page that shows a search ad (app.service.SearchAdCallback). */
open class SearchAdActivity : AppCompatActivity()
