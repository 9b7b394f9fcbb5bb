package domain

import result.ViewState

/** A call that got an error status, or failed on the way. */
sealed class HttpErrors : ViewState {
    sealed class HttpErrorKind : HttpErrors() {
        object Default : HttpErrorKind()
    }
}

/** The alerts call could not reach the server. */
sealed class NetworkErrors : ViewState {
    sealed class NetworkErrorKind : NetworkErrors() {
        object Default : NetworkErrorKind()
    }
}

/** The GPS positions call could not reach the server. */
sealed class ServerErrors : ViewState {
    sealed class ServerErrorKind : ServerErrors() {
        object Default : ServerErrorKind()
    }
}
