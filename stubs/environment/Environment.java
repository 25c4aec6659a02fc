// Stand-in for Ktor's Application (invented name environment.Environment): the application instance
// that module functions are run on.
package environment;

public class Environment {
}
