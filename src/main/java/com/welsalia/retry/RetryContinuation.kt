package com.welsalia.retry

import kotlin.coroutines.Continuation

/**
 * The continuation that the retry module hands to RetryDao's queries: it resumes the waiting
 * coroutine with the result.
 */
class RetryContinuation(delegate: Continuation<Any?>) : Continuation<Any?> by delegate
