package com.elnevio.fororderingtakeoutfood.net

/**
 * The app server's other endpoints (Retrofit, on the same base URL as [MainApi]).
 */
interface ApiService
