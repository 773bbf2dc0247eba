/*
 * Callback interfaces. The IAction forms take zero or one argument and return nothing. The IFunc
 * forms return a result, and only the no-argument IFunc.Func may throw checked exceptions.
 */
package ixvara.gigigo.com.ws;

public class KRDFunctions {

    public static interface IAction1<T> {
        void Action(T param);
    }

    public static interface IAction {
        void Action();
    }

    public static interface IFunc2<T1,T2,Res> {
        Res Func(T1 param1, T2 param2);
    }

    public static interface IFunc1<T,Res> {
        Res Func(T param);
    }

    public static interface IFunc<Res> {
        Res Func() throws Exception;
    }
}
