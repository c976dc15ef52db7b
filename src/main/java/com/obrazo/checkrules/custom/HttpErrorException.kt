package com.obrazo.checkrules.custom

/**
 * 请求失败
 */
class HttpErrorException(message: String? = null): Exception(message)
