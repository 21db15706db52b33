// Stand-in for reCAPTCHA: the action a token is asked for. The app names the type only; the calls
// that made actions are in left-out files.
package com.google.android.recaptcha

class RecaptchaAction
