package filetransfer

/**
 * Error codes of a transfer as sent in the error object's "code"; DEFAULT_ERR means no error yet.
 */
enum class ErrorCode(val code: Int) {
    DEFAULT_ERR(0),
    INVALID_URL_ERR(2),
}
