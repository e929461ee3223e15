/*
 * Declares DefaultInterceptor, an AbstractInterceptor subclass that adds no members.
 */
package ranges

public class DefaultInterceptor : AbstractInterceptor() {
}
