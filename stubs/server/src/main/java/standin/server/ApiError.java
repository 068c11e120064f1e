// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

/** A refusal answered in the envelope with its own code and msg (see Envelope for the codes). */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError failed(String msg) {
        return new ApiError(Envelope.FAILED, msg);
    }

    public static ApiError notFound(String msg) {
        return new ApiError(Envelope.NOT_FOUND, msg);
    }

    public static ApiError tokenInvalid() {
        return new ApiError(Envelope.TOKEN_INVALID, "登录已失效，请重新登录");
    }
}
