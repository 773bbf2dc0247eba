/*
 * Builds a native player registration form and sends it to the register service. onCreateView
 * binds the views and starts seven independent lookups, each answered by its own Lookup. A Lookup
 * fills its picker through fill, which stores the answer's item list as the picker's tag for
 * selected to read back. Some Lookups then run a reload, and Picked listeners run the same reloads
 * on every selection. Together these give the chain country → regions → cities and fiscal country
 * → fiscal residences. The regionsFor, citiesFor and fiscalResidencesFor guards drop a reload for
 * a parent already asked for. register reads every input into one request and shows the service's
 * answer or error codes in textMessages.
 */
package ixvara.gigigo.com.recreativosfranco.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixvara.gigigo.com.recreativosfranco.R;
import ixvara.gigigo.com.recreativosfranco.utils.Constants;
import ixvara.gigigo.com.ws.KRDArrayOfIDValueResult;
import ixvara.gigigo.com.ws.KRDIDValueResult;
import ixvara.gigigo.com.ws.KRDIServiceEvents;
import ixvara.gigigo.com.ws.KRDOperationResult;
import ixvara.gigigo.com.ws.KRDPASRegisterServiceSoap;
import ixvara.gigigo.com.ws.KRDRegisterRequestParameter;
import ixvara.gigigo.com.ws.KRDRegisterResult;

/**
 * Formulario nativo de registro de jugadores. The pickers are filled from the register service;
 * regions and cities follow the country and region picked, fiscal residences the fiscal country.
 * Each service call gets its own KRDIServiceEvents, since a KRDOperationResult does not say which
 * call it answers.
 */
public class RegisterFragment extends Fragment {

    /**
     * Each picker holds the values shown, while its tag holds the matching KRDIDValueResult list
     * that fill stored, so the position maps back to an ID.
     */
    private Spinner spinnerTitle, spinnerGender, spinnerDocumentType, spinnerNationality, spinnerCountry,
            spinnerRegion, spinnerCity, spinnerCountryFiscal, spinnerFiscalResidence, spinnerLanguage;
    private EditText editFirstName, editLastName, editLastName2, editBirthDate, editDocumentNumber,
            editAddress, editAddrNumber, editPostalCode, editMobileCountryCode, editMobile, editUserName,
            editEmail, editPassword, editSecurityQuestion, editSecurityAnswer, editPromotionalCode;
    private CheckBox checkAcceptsTerms, checkAcceptMails;
    private Button buttonSend;
    private TextView textMessages;

    // Parent ids whose children were last asked for, so a picker is not reloaded for the same one.
    private Integer regionsFor, citiesFor, fiscalResidencesFor;

    /**
     * Kept as fields because the same reload is reached two ways: after a Lookup fills the parent
     * picker, and from that picker's Picked listener. The guard in each load method turns
     * whichever comes second into a no-op.
     */
    private final Runnable reloadRegions = new Runnable() {
        public void run() {
            loadRegions();
        }
    };
    private final Runnable reloadCities = new Runnable() {
        public void run() {
            loadCities();
        }
    };
    private final Runnable reloadFiscalResidences = new Runnable() {
        public void run() {
            loadFiscalResidences();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_register, container, false);

        spinnerTitle = view.findViewById(R.id.register_title);
        spinnerGender = view.findViewById(R.id.register_gender);
        spinnerDocumentType = view.findViewById(R.id.register_document_type);
        spinnerNationality = view.findViewById(R.id.register_nationality);
        spinnerCountry = view.findViewById(R.id.register_country);
        spinnerRegion = view.findViewById(R.id.register_region);
        spinnerCity = view.findViewById(R.id.register_city);
        spinnerCountryFiscal = view.findViewById(R.id.register_country_fiscal);
        spinnerFiscalResidence = view.findViewById(R.id.register_fiscal_residence);
        spinnerLanguage = view.findViewById(R.id.register_language);
        editFirstName = view.findViewById(R.id.register_first_name);
        editLastName = view.findViewById(R.id.register_last_name);
        editLastName2 = view.findViewById(R.id.register_last_name2);
        editBirthDate = view.findViewById(R.id.register_birth_date);
        editDocumentNumber = view.findViewById(R.id.register_document_number);
        editAddress = view.findViewById(R.id.register_address);
        editAddrNumber = view.findViewById(R.id.register_addr_number);
        editPostalCode = view.findViewById(R.id.register_postal_code);
        editMobileCountryCode = view.findViewById(R.id.register_mobile_country_code);
        editMobile = view.findViewById(R.id.register_mobile);
        editUserName = view.findViewById(R.id.register_user_name);
        editEmail = view.findViewById(R.id.register_email);
        editPassword = view.findViewById(R.id.register_password);
        editSecurityQuestion = view.findViewById(R.id.register_security_question);
        editSecurityAnswer = view.findViewById(R.id.register_security_answer);
        editPromotionalCode = view.findViewById(R.id.register_promotional_code);
        checkAcceptsTerms = view.findViewById(R.id.register_accepts_terms);
        checkAcceptMails = view.findViewById(R.id.register_accept_mails);
        buttonSend = view.findViewById(R.id.register_send);
        textMessages = view.findViewById(R.id.register_messages);

        view.findViewById(R.id.register_terms_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.URL_TERMINOS_CONDICIONES)));
            }
        });
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        // Each selection change in a parent picker reloads its child picker.
        spinnerCountry.setOnItemSelectedListener(new Picked(reloadRegions));
        spinnerRegion.setOnItemSelectedListener(new Picked(reloadCities));
        spinnerCountryFiscal.setOnItemSelectedListener(new Picked(reloadFiscalResidences));

        // Cleared because a rebuilt view has empty pickers; a guard left from an earlier view
        // would skip loading them.
        regionsFor = citiesFor = fiscalResidencesFor = null;
        // España is preselected for nationality, country and fiscal country, and DEFAULT_IDIOMA
        // for language. The other pickers get no id, so fill selects their first item.
        Integer espana = Integer.valueOf(Constants.DEFAULT_ESPANA_ID);
        // The lookups run in parallel and may answer in any order; each one touches only its own
        // picker.
        new KRDPASRegisterServiceSoap(new Lookup(spinnerTitle, null, null)).GetPersonTitlesAsync();
        new KRDPASRegisterServiceSoap(new Lookup(spinnerGender, null, null)).GetGendersAsync();
        new KRDPASRegisterServiceSoap(new Lookup(spinnerDocumentType, null, null)).GetDocumentTypesAsync();
        new KRDPASRegisterServiceSoap(new Lookup(spinnerNationality, espana, null)).GetNationalitiesAsync();
        new KRDPASRegisterServiceSoap(new Lookup(spinnerLanguage, Constants.DEFAULT_IDIOMA, null)).GetLanguagesAsync();
        // The country lookup starts the chain: after filling, it loads regions, and the region
        // lookup in turn loads cities.
        new KRDPASRegisterServiceSoap(new Lookup(spinnerCountry, espana, reloadRegions)).GetCountriesAsync();
        new KRDPASRegisterServiceSoap(new Lookup(spinnerCountryFiscal, espana, reloadFiscalResidences)).GetCountryFiscalResidenceAsync();

        return view;
    }

    private void loadRegions() {
        // Null while the country list is empty or not yet loaded; then nothing is asked. For
        // example, with country 5 picked and regionsFor null, 5 is recorded and asked for once,
        // and a second selection event for 5 is skipped.
        Integer country = selectedId(spinnerCountry);
        if (country != null && !country.equals(regionsFor)) {
            regionsFor = country;
            new KRDPASRegisterServiceSoap(new Lookup(spinnerRegion, null, reloadCities)).GetRegionsAsync(country);
        }
    }

    /**
     * A country without regions leaves the city picker empty too.
     */
    private void loadCities() {
        // Null when the region list came back empty or nothing is picked.
        Integer region = selectedId(spinnerRegion);
        if (region == null) {
            // Reset so that a region with the same id picked later is asked for again.
            citiesFor = null;
            // An array built from null has no children to read, so this empties the city picker
            // and its tag.
            fill(spinnerCity, new KRDArrayOfIDValueResult(null, null), null);
        } else if (!region.equals(citiesFor)) {
            citiesFor = region;
            new KRDPASRegisterServiceSoap(new Lookup(spinnerCity, null, null)).GetCitiesAsync(region);
        }
    }

    private void loadFiscalResidences() {
        // Same guard as loadRegions, for the fiscal country's residences.
        Integer country = selectedId(spinnerCountryFiscal);
        if (country != null && !country.equals(fiscalResidencesFor)) {
            fiscalResidencesFor = country;
            new KRDPASRegisterServiceSoap(new Lookup(spinnerFiscalResidence, null, null)).GetFiscalResidenceAsync(country);
        }
    }

    private void register() {

        KRDRegisterRequestParameter request = new KRDRegisterRequestParameter();
        // Unpicked pickers give null ids, and text turns blank fields into null.
        request.PersonTitle = selectedId(spinnerTitle);
        request.FirstName = text(editFirstName);
        request.LastName = text(editLastName);
        request.LastName2 = text(editLastName2);
        request.Gender = selectedId(spinnerGender);
        request.BirthDate = text(editBirthDate);
        request.DocumentType = selectedId(spinnerDocumentType);
        request.DocumentNumber = text(editDocumentNumber);
        request.Nationality = selectedId(spinnerNationality);
        request.CountryFiscalResidence = selectedId(spinnerCountryFiscal);
        request.FiscalResidence = selectedId(spinnerFiscalResidence);
        request.Country = selectedId(spinnerCountry);
        request.Language = selectedId(spinnerLanguage);
        request.Address = text(editAddress);
        request.AddrNumber = text(editAddrNumber);
        request.AddrPostalCode = text(editPostalCode);
        request.RegionCode = selectedId(spinnerRegion);
        // Region and city are sent both as the picked id and as the shown text.
        request.RegionText = selectedValue(spinnerRegion);
        request.CityCode = selectedId(spinnerCity);
        request.CityText = selectedValue(spinnerCity);
        String mobileCountryCode = text(editMobileCountryCode);
        // The trimmed text is parsed as a number, so "34" gives 34; a blank field gives null.
        request.MobilePhoneCountryCode = mobileCountryCode != null ? Integer.valueOf(mobileCountryCode) : null;
        request.Mobile = text(editMobile);
        request.UserName = text(editUserName);
        request.Email = text(editEmail);
        request.Password = text(editPassword);
        request.SecurityQuestion = text(editSecurityQuestion);
        request.SecurityAnswer = text(editSecurityAnswer);
        request.AcceptsTerms = checkAcceptsTerms.isChecked();
        request.AcceptReceiveMails = checkAcceptMails.isChecked();
        request.PromotionalCode = text(editPromotionalCode);

        new KRDPASRegisterServiceSoap(new KRDIServiceEvents() {
            @Override
            public void Starting() {
                // Disabled while the request is out, so the form cannot be sent twice; Completed
                // enables it again.
                buttonSend.setEnabled(false);
                textMessages.setText("");
            }

            @Override
            public void Completed(KRDOperationResult result) {
                // The answer can arrive after the fragment was removed, and getString needs an
                // attached fragment; in that case the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                buttonSend.setEnabled(true);
                KRDRegisterResult registerResult = (KRDRegisterResult) result.Result;
                // A transport exception or a missing result counts as a connection error; a result
                // with no error codes is a success.
                if (result.Exception != null || registerResult == null) {
                    textMessages.setText(R.string.register_connection_error);
                } else if (registerResult.Errors == null || registerResult.Errors.isEmpty()) {
                    textMessages.setText(R.string.register_ok);
                } else {
                    // One message per error code, one per line, with the trailing newline trimmed.
                    // For example, Errors [10009, 99] shows the 10009 text, then the unknown-error
                    // text formatted with 99.
                    StringBuilder messages = new StringBuilder();
                    for (Integer code : registerResult.Errors) {
                        messages.append(errorMessage(code)).append('\n');
                    }
                    textMessages.setText(messages.toString().trim());
                }
            }
        }).RegisterAsync(request);
    }

    private String errorMessage(int code) {
        switch (code) {
            case Constants.REGISTER_ERROR_10009:
                return getString(R.string.register_error_10009);
            case Constants.REGISTER_ERROR_10023:
                return getString(R.string.register_error_10023);
            case Constants.REGISTER_ERROR_10024:
                return getString(R.string.register_error_10024);
            case Constants.REGISTER_ERROR_10025:
                return getString(R.string.register_error_10025);
            case Constants.REGISTER_ERROR_10031:
                return getString(R.string.register_error_10031);
            case Constants.REGISTER_ERROR_10037:
                return getString(R.string.register_error_10037);
            case Constants.REGISTER_ERROR_10038:
                return getString(R.string.register_error_10038);
            default:
                // Any code without its own text is shown through the generic message with the
                // number filled in.
                return getString(R.string.register_error_unknown, code);
        }
    }

    /**
     * Empty inputs give null, so the request leaves them out.
     */
    private static String text(EditText edit) {
        String text = edit.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    /**
     * Reads the list fill stored as the tag. Position is negative when nothing is selected, and
     * out of range once the list is empty; both give null.
     */
    private static KRDIDValueResult selected(Spinner spinner) {
        @SuppressWarnings("unchecked")
        List<KRDIDValueResult> items = (List<KRDIDValueResult>) spinner.getTag();
        int position = spinner.getSelectedItemPosition();
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    private static Integer selectedId(Spinner spinner) {
        KRDIDValueResult item = selected(spinner);
        return item == null ? null : item.ID;
    }

    private static String selectedValue(Spinner spinner) {
        KRDIDValueResult item = selected(spinner);
        return item == null ? null : item.Value;
    }

    /**
     * Shows the items' values and picks the one with the given id, when there is one.
     */
    private void fill(Spinner spinner, KRDArrayOfIDValueResult items, Integer selectedId) {
        List<String> values = new ArrayList<>();
        // Stays 0 when no item matches, so the first item is picked. When several items carry the
        // id, the last of them wins. For example, items (1, A) and (34, B) with id 34 give
        // selection 1.
        int selection = 0;
        for (KRDIDValueResult item : items) {
            // Items without an ID are shown but never preselected; a null selectedId matches
            // nothing.
            if (item.ID != null && item.ID.equals(selectedId)) {
                selection = values.size();
            }
            values.add(item.Value);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The tag is set before the adapter, so any selection listener that fires afterwards
        // already reads the new list through selected.
        spinner.setTag(items);
        spinner.setAdapter(adapter);
        // An empty list gets no selection, so selectedId on it stays null.
        if (!values.isEmpty()) {
            spinner.setSelection(selection);
        }
    }

    /**
     * Fills one picker with the answer of one lookup, then runs what depends on its selection.
     */
    private class Lookup implements KRDIServiceEvents {

        private final Spinner spinner;
        private final Integer selectedId;
        /**
         * The reload to run after filling, or null for a picker nothing depends on.
         */
        private final Runnable then;

        Lookup(Spinner spinner, Integer selectedId, Runnable then) {
            this.spinner = spinner;
            this.selectedId = selectedId;
            this.then = then;
        }

        @Override
        public void Starting() {
        }

        @Override
        public void Completed(KRDOperationResult result) {
            if (!isAdded()) {
                return;
            }
            // On failure the picker keeps its old content and then is not run, so dependent
            // pickers stay as they were.
            if (result.Exception != null || result.Result == null) {
                textMessages.setText(R.string.register_connection_error);
                return;
            }
            // The answer of every lookup this fragment starts is an id/value list.
            fill(spinner, (KRDArrayOfIDValueResult) result.Result, selectedId);
            if (then != null) {
                then.run();
            }
        }
    }

    /**
     * A picker whose choice reloads another one.
     */
    private static class Picked implements AdapterView.OnItemSelectedListener {

        private final Runnable reload;

        Picked(Runnable reload) {
            this.reload = reload;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Runs even when the same item is picked again; the parent guards in the load methods
            // drop such repeats.
            reload.run();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // A parent with nothing picked gives a null id: regions and fiscal residences then
            // stay as they are, while cities are emptied.
            reload.run();
        }
    }
}
