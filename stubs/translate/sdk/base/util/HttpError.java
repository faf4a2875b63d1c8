// Stand-in for the translate SDK's HTTP error kinds (the vendor SDK is not served).
package translate.sdk.base.util;

public enum HttpError {
    NetworkError,
    ServerError,
    TimeoutError
}
