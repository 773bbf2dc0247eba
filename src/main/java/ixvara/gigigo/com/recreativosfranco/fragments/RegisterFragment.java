package ixvara.gigigo.com.recreativosfranco.fragments;

import android.app.Fragment;

/**
 * Formulario nativo de registro de jugadores
 */
public class RegisterFragment extends Fragment {
}
