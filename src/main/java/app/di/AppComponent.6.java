package app.di;

import account.AccountManager;
import androidx.lifecycle.SavedStateHandle;
import app.network.ValdadexApi;
import autofill.data.AutofillRepository;
import app.data.BaseDataSourceInject;
import app.data.ReportRepository;
import inject.HiltModule;
import inject.ProviderMapWrapper;
import inject.ProviderWrapper;
import app.recommendations.ItemRepository;
import app.search2.SearchRepository;
import storage.LocalStore;
import app.language.TranslationPolicy;
import app.search.trending.TrendingDataSource;
import viewmodel.ViewModelClearable;

import java.util.Map;

public abstract class AppComponent {

  /**
   * The component holds both the app-level and the activity-retained component, so its factories
   * can draw bindings from either. It overrides providerMap and extraMap from
   * ViewModelComponentBase.
   */
  private static final class ViewModelImpl extends ViewModelComponentBase {

    /**
     * This is set once in the constructor and passed unchanged to every SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * This is set once in the constructor. Of the factories shown here, only autofillRepository
     * reads from it.
     */
    private final ActivityRetainedComponentImpl activityRetainedImpl;

    /**
     * This is a field initializer, so it runs before the constructor body. It is therefore
     * non-null when initialize passes viewModelImpl to each SwitchingProvider, which is how every
     * provider gets a handle back to this component.
     */
    private final ViewModelImpl viewModelImpl = this;

    /**
     * Each providerN field is assigned exactly once, in initialize or initializeRest, to a
     * SwitchingProvider whose id is N.
     */
    private HiltModule provider0;

    private HiltModule provider1;

    private HiltModule provider2;

    private HiltModule provider3;

    private HiltModule provider4;

    private HiltModule provider5;

    private HiltModule provider6;

    private HiltModule provider7;

    private HiltModule provider8;

    private HiltModule provider9;

    private HiltModule provider10;

    private HiltModule provider11;

    private HiltModule provider12;

    private HiltModule provider13;

    private HiltModule provider14;

    private HiltModule provider15;

    private HiltModule provider16;

    private HiltModule provider17;

    private HiltModule provider18;

    private HiltModule provider19;

    private HiltModule provider20;

    private HiltModule provider21;

    private HiltModule provider22;

    private HiltModule provider23;

    private HiltModule provider24;

    private HiltModule provider25;

    private HiltModule provider26;

    private HiltModule provider27;

    private HiltModule provider28;

    private HiltModule provider29;

    private HiltModule provider30;

    private HiltModule provider31;

    private HiltModule provider32;

    private HiltModule provider33;

    private HiltModule provider34;

    private HiltModule provider35;

    private HiltModule provider36;

    private HiltModule provider37;

    private HiltModule provider38;

    private HiltModule provider39;

    private HiltModule provider40;

    private HiltModule provider41;

    /**
     * The declaration order follows the assignment order in initialize. Providers 43 and 44, each
     * with its wrapped form, come before provider42.
     */
    private HiltModule provider43;

    private HiltModule wrappedProvider43;

    private HiltModule provider44;

    private HiltModule wrappedProvider44;

    private HiltModule provider42;

    private HiltModule provider45;

    private HiltModule provider46;

    private HiltModule provider47;

    private HiltModule provider48;

    private HiltModule provider49;

    private HiltModule provider50;

    private HiltModule provider51;

    private HiltModule provider52;

    private HiltModule provider53;

    private HiltModule provider54;

    private HiltModule provider55;

    private HiltModule provider56;

    private HiltModule provider57;

    private HiltModule provider58;

    private HiltModule provider59;

    private HiltModule provider60;

    private HiltModule provider61;

    private HiltModule provider62;

    private HiltModule provider63;

    private HiltModule provider64;

    private HiltModule provider65;

    private HiltModule provider66;

    private HiltModule provider67;

    private HiltModule provider68;

    private HiltModule provider69;

    private HiltModule provider70;

    private HiltModule provider71;

    private HiltModule provider72;

    private HiltModule provider73;

    private HiltModule provider74;

    private HiltModule provider75;

    private HiltModule provider76;

    private HiltModule provider77;

    private HiltModule provider78;

    private HiltModule provider79;

    private HiltModule provider80;

    private HiltModule provider81;

    private HiltModule provider82;

    private HiltModule provider83;

    private HiltModule provider84;

    private HiltModule provider85;

    private HiltModule provider86;

    private HiltModule provider87;

    private HiltModule provider88;

    private HiltModule provider89;

    private HiltModule provider90;

    private HiltModule provider91;

    private HiltModule provider92;

    private HiltModule provider93;

    private HiltModule provider94;

    private HiltModule provider95;

    private HiltModule provider96;

    private HiltModule provider97;

    private HiltModule provider98;

    private HiltModule provider99;

    private HiltModule provider100;

    private HiltModule provider101;

    private HiltModule provider102;

    private HiltModule provider103;

    private HiltModule provider124;

    private HiltModule provider125;

    private HiltModule provider126;

    private HiltModule provider127;

    private HiltModule provider128;

    private HiltModule provider129;

    private HiltModule provider130;

    private HiltModule provider131;

    private HiltModule provider132;

    private HiltModule provider133;

    private HiltModule provider134;

    private HiltModule provider135;

    private HiltModule provider136;

    private HiltModule provider137;

    private HiltModule provider138;

    private HiltModule provider139;

    private HiltModule provider140;

    private HiltModule provider141;

    private HiltModule provider142;

    private HiltModule provider143;

    private HiltModule provider144;

    private HiltModule provider145;

    private HiltModule provider146;

    private HiltModule provider147;

    private HiltModule provider148;

    private HiltModule provider149;

    private HiltModule provider150;

    /**
     * As with 43 and 44, provider152 and its wrapped form are declared ahead of provider151, in
     * the order they are assigned.
     */
    private HiltModule provider152;

    private HiltModule wrappedProvider152;

    private HiltModule provider151;

    private HiltModule provider153;

    private HiltModule provider154;

    private HiltModule provider175;

    private HiltModule provider176;

    private HiltModule provider177;

    private HiltModule provider178;

    private HiltModule provider179;

    private ViewModelImpl(AppComponentImpl appComponent,
        ActivityRetainedComponentImpl activityRetained, SavedStateHandle savedStateHandleParam,
        ViewModelClearable viewModelClearable) {
      // These three fields are assigned before either init method runs. Every SwitchingProvider
      // copies appComponentImpl and activityRetainedImpl into final fields when it is built. If
      // these assignments moved below the init calls, each provider would keep null for good.
      this.appComponentImpl = appComponent;
      this.activityRetainedImpl = activityRetained;
      this.savedStateHandle = savedStateHandleParam;

      // Between them, the two calls assign every provider field, and nothing else in this class
      // assigns one. The set of providers is therefore fixed once the constructor returns.
      initialize(savedStateHandleParam, viewModelClearable);
      initializeRest(savedStateHandleParam, viewModelClearable);

    }

    /**
     * This assigns ids 0 through 97, plus the wrapped forms of 43 and 44. Each SwitchingProvider
     * receives the three component references and its own id.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelClearable viewModelClearable) {
      this.provider0 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 0);
      this.provider1 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 1);
      this.provider2 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 2);
      this.provider3 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 3);
      this.provider4 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 4);
      this.provider5 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 5);
      this.provider6 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 6);
      this.provider7 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 7);
      this.provider8 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 8);
      this.provider9 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 9);
      this.provider10 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 10);
      this.provider11 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 11);
      this.provider12 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 12);
      this.provider13 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 13);
      this.provider14 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 14);
      this.provider15 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 15);
      this.provider16 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 16);
      this.provider17 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 17);
      this.provider18 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 18);
      this.provider19 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 19);
      this.provider20 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 20);
      this.provider21 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 21);
      this.provider22 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 22);
      this.provider23 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 23);
      this.provider24 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 24);
      this.provider25 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 25);
      this.provider26 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 26);
      this.provider27 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 27);
      this.provider28 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 28);
      this.provider29 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 29);
      this.provider30 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 30);
      this.provider31 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 31);
      this.provider32 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 32);
      this.provider33 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 33);
      this.provider34 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 34);
      this.provider35 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 35);
      this.provider36 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 36);
      this.provider37 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 37);
      this.provider38 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 38);
      this.provider39 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 39);
      this.provider40 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 40);
      this.provider41 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 41);
      // Providers 43 and 44 are created and wrapped before provider 42 exists. providerMap lists
      // neither their raw nor their wrapped form, and in this class each raw instance is used only
      // to build its wrapped field.
      this.provider43 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 43);
      // The raw provider must be assigned on the line above before this runs, because wrap reads
      // the field provider43. With the two lines swapped, wrappedProvider43 would wrap null, and
      // since nothing assigns it again it would stay that way.
      this.wrappedProvider43 = ProviderWrapper.wrap(provider43);
      this.provider44 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 44);
      this.wrappedProvider44 = ProviderWrapper.wrap(provider44);
      this.provider42 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 42);
      this.provider45 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 45);
      this.provider46 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 46);
      this.provider47 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 47);
      this.provider48 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 48);
      this.provider49 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 49);
      this.provider50 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 50);
      this.provider51 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 51);
      this.provider52 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 52);
      this.provider53 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 53);
      this.provider54 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 54);
      this.provider55 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 55);
      this.provider56 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 56);
      this.provider57 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 57);
      this.provider58 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 58);
      this.provider59 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 59);
      this.provider60 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 60);
      this.provider61 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 61);
      this.provider62 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 62);
      this.provider63 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 63);
      this.provider64 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 64);
      this.provider65 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 65);
      this.provider66 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 66);
      this.provider67 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 67);
      this.provider68 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 68);
      this.provider69 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 69);
      this.provider70 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 70);
      this.provider71 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 71);
      this.provider72 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 72);
      this.provider73 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 73);
      this.provider74 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 74);
      this.provider75 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 75);
      this.provider76 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 76);
      this.provider77 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 77);
      this.provider78 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 78);
      this.provider79 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 79);
      this.provider80 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 80);
      this.provider81 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 81);
      this.provider82 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 82);
      this.provider83 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 83);
      this.provider84 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 84);
      this.provider85 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 85);
      this.provider86 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 86);
      this.provider87 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 87);
      this.provider88 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 88);
      this.provider89 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 89);
      this.provider90 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 90);
      this.provider91 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 91);
      this.provider92 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 92);
      this.provider93 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 93);
      this.provider94 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 94);
      this.provider95 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 95);
      this.provider96 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 96);
      this.provider97 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 97);
    }

    /**
     * This assigns ids 98 through 179, plus wrappedProvider152. Neither init method reads a field
     * that the other one sets, so calling them in the other order would give the same result.
     */
    private void initializeRest(final SavedStateHandle savedStateHandleParam,
        final ViewModelClearable viewModelClearable) {
      this.provider98 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 98);
      this.provider99 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 99);
      this.provider100 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 100);
      this.provider101 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 101);
      this.provider102 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 102);
      this.provider103 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 103);
      this.provider104 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 104);
      this.provider105 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 105);
      this.provider106 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 106);
      this.provider107 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 107);
      this.provider108 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 108);
      this.provider109 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 109);
      this.provider110 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 110);
      this.provider111 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 111);
      this.provider112 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 112);
      this.provider113 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 113);
      this.provider114 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 114);
      this.provider115 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 115);
      this.provider116 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 116);
      this.provider117 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 117);
      this.provider118 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 118);
      this.provider119 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 119);
      this.provider120 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 120);
      this.provider121 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 121);
      this.provider122 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 122);
      this.provider123 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 123);
      this.provider124 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 124);
      this.provider125 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 125);
      this.provider126 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 126);
      this.provider127 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 127);
      this.provider128 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 128);
      this.provider129 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 129);
      this.provider130 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 130);
      this.provider131 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 131);
      this.provider132 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 132);
      this.provider133 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 133);
      this.provider134 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 134);
      this.provider135 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 135);
      this.provider136 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 136);
      this.provider137 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 137);
      this.provider138 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 138);
      this.provider139 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 139);
      this.provider140 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 140);
      this.provider141 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 141);
      this.provider142 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 142);
      this.provider143 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 143);
      this.provider144 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 144);
      this.provider145 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 145);
      this.provider146 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 146);
      this.provider147 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 147);
      this.provider148 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 148);
      this.provider149 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 149);
      this.provider150 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 150);
      // Provider 152 is created and wrapped before provider 151, the same pattern as 43 and 44
      // ahead of 42. The ids still match the field names, so only the creation order differs from
      // the numeric order.
      this.provider152 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 152);
      // The same rule applies as for wrappedProvider43: provider152 must already be set when wrap
      // reads it. Like 43 and 44, id 152 has no entry in providerMap.
      this.wrappedProvider152 = ProviderWrapper.wrap(provider152);
      this.provider151 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 151);
      this.provider153 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 153);
      this.provider154 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 154);
      this.provider155 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 155);
      this.provider156 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 156);
      this.provider157 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 157);
      this.provider158 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 158);
      this.provider159 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 159);
      this.provider160 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 160);
      this.provider161 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 161);
      this.provider162 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 162);
      this.provider163 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 163);
      this.provider164 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 164);
      this.provider165 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 165);
      this.provider166 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 166);
      this.provider167 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 167);
      this.provider168 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 168);
      this.provider169 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 169);
      this.provider170 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 170);
      this.provider171 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 171);
      this.provider172 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 172);
      this.provider173 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 173);
      this.provider174 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 174);
      this.provider175 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 175);
      this.provider176 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 176);
      this.provider177 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 177);
      this.provider178 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 178);
      this.provider179 = new SwitchingProvider(appComponentImpl, activityRetainedImpl, viewModelImpl, 179);
    }

    /**
     * A new ReportRepository is built on every call, and nothing caches it.
     */
    private ReportRepository reportRepository() {
      // Both dependencies are fetched with get() at call time. The casts are checked at run time,
      // so a provider that yields another type throws ClassCastException here.
      return new ReportRepository((ValdadexApi) AppComponentImpl.valdadexApiProvider(appComponentImpl).get(),(BaseDataSourceInject) AppComponentImpl.baseDataSourceInjectProvider(appComponentImpl).get());
    }

    /**
     * A new AutofillRepository is built on every call. It mixes scopes: one dependency comes from
     * the activity-retained component and three come from the app component.
     */
    private AutofillRepository autofillRepository() {
      // Java evaluates arguments left to right, so the item repository is fetched first, then the
      // search repository, the translation policy and the base data source. An exception from one
      // get() stops the calls that follow it.
      return new AutofillRepository((ItemRepository) ActivityRetainedComponentImpl.itemRepositoryProvider(activityRetainedImpl).get(),(SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponentImpl).get(),(TranslationPolicy) AppComponentImpl.translationPolicyProvider(appComponentImpl).get(),(BaseDataSourceInject) AppComponentImpl.baseDataSourceInjectProvider(appComponentImpl).get());
    }

    /**
     * A new TrendingDataSource is built on every call, and all four of its dependencies come from
     * the app component.
     */
    private TrendingDataSource trendingDataSource() {
      // The same baseDataSourceInjectProvider accessor feeds all three factories here. Whether
      // they share one BaseDataSourceInject depends on how that provider is scoped, which is not
      // decided in this class.
      return new TrendingDataSource((SearchRepository) AppComponentImpl.searchRepositoryProvider(appComponentImpl).get(),(AccountManager) AppComponentImpl.accountManagerProvider(appComponentImpl).get(),(LocalStore) AppComponentImpl.localStoreProvider(appComponentImpl).get(),(BaseDataSourceInject) AppComponentImpl.baseDataSourceInjectProvider(appComponentImpl).get());
    }

    @Override
    public Map providerMap() {
      // Each ProviderKeys.keyN is paired with providerN of the same number, for N from 0 to 179
      // except 43, 44 and 152. That is 180 ids less three, or 177 pairs, the same number passed as
      // the first argument. Adding or dropping a pair in the chain should change that number too.
      // The map is rebuilt from the provider fields on every call. Called before the constructor
      // has finished, it would read fields that are still null.
      return ProviderMapWrapper.wrap(com.google.common.collect.w_2.b(177).f(ProviderKeys.key0, provider0).f(ProviderKeys.key1, provider1).f(ProviderKeys.key2, provider2).f(ProviderKeys.key3, provider3).f(ProviderKeys.key4, provider4).f(ProviderKeys.key5, provider5).f(ProviderKeys.key6, provider6).f(ProviderKeys.key7, provider7).f(ProviderKeys.key8, provider8).f(ProviderKeys.key9, provider9).f(ProviderKeys.key10, provider10).f(ProviderKeys.key11, provider11).f(ProviderKeys.key12, provider12).f(ProviderKeys.key13, provider13).f(ProviderKeys.key14, provider14).f(ProviderKeys.key15, provider15).f(ProviderKeys.key16, provider16).f(ProviderKeys.key17, provider17).f(ProviderKeys.key18, provider18).f(ProviderKeys.key19, provider19).f(ProviderKeys.key20, provider20).f(ProviderKeys.key21, provider21).f(ProviderKeys.key22, provider22).f(ProviderKeys.key23, provider23).f(ProviderKeys.key24, provider24).f(ProviderKeys.key25, provider25).f(ProviderKeys.key26, provider26).f(ProviderKeys.key27, provider27).f(ProviderKeys.key28, provider28).f(ProviderKeys.key29, provider29).f(ProviderKeys.key30, provider30).f(ProviderKeys.key31, provider31).f(ProviderKeys.key32, provider32).f(ProviderKeys.key33, provider33).f(ProviderKeys.key34, provider34).f(ProviderKeys.key35, provider35).f(ProviderKeys.key36, provider36).f(ProviderKeys.key37, provider37).f(ProviderKeys.key38, provider38).f(ProviderKeys.key39, provider39).f(ProviderKeys.key40, provider40).f(ProviderKeys.key41, provider41).f(ProviderKeys.key42, provider42).f(ProviderKeys.key45, provider45).f(ProviderKeys.key46, provider46).f(ProviderKeys.key47, provider47).f(ProviderKeys.key48, provider48).f(ProviderKeys.key49, provider49).f(ProviderKeys.key50, provider50).f(ProviderKeys.key51, provider51).f(ProviderKeys.key52, provider52).f(ProviderKeys.key53, provider53).f(ProviderKeys.key54, provider54).f(ProviderKeys.key55, provider55).f(ProviderKeys.key56, provider56).f(ProviderKeys.key57, provider57).f(ProviderKeys.key58, provider58).f(ProviderKeys.key59, provider59).f(ProviderKeys.key60, provider60).f(ProviderKeys.key61, provider61).f(ProviderKeys.key62, provider62).f(ProviderKeys.key63, provider63).f(ProviderKeys.key64, provider64).f(ProviderKeys.key65, provider65).f(ProviderKeys.key66, provider66).f(ProviderKeys.key67, provider67).f(ProviderKeys.key68, provider68).f(ProviderKeys.key69, provider69).f(ProviderKeys.key70, provider70).f(ProviderKeys.key71, provider71).f(ProviderKeys.key72, provider72).f(ProviderKeys.key73, provider73).f(ProviderKeys.key74, provider74).f(ProviderKeys.key75, provider75).f(ProviderKeys.key76, provider76).f(ProviderKeys.key77, provider77).f(ProviderKeys.key78, provider78).f(ProviderKeys.key79, provider79).f(ProviderKeys.key80, provider80).f(ProviderKeys.key81, provider81).f(ProviderKeys.key82, provider82).f(ProviderKeys.key83, provider83).f(ProviderKeys.key84, provider84).f(ProviderKeys.key85, provider85).f(ProviderKeys.key86, provider86).f(ProviderKeys.key87, provider87).f(ProviderKeys.key88, provider88).f(ProviderKeys.key89, provider89).f(ProviderKeys.key90, provider90).f(ProviderKeys.key91, provider91).f(ProviderKeys.key92, provider92).f(ProviderKeys.key93, provider93).f(ProviderKeys.key94, provider94).f(ProviderKeys.key95, provider95).f(ProviderKeys.key96, provider96).f(ProviderKeys.key97, provider97).f(ProviderKeys.key98, provider98).f(ProviderKeys.key99, provider99).f(ProviderKeys.key100, provider100).f(ProviderKeys.key101, provider101).f(ProviderKeys.key102, provider102).f(ProviderKeys.key103, provider103).f(ProviderKeys.key104, provider104).f(ProviderKeys.key105, provider105).f(ProviderKeys.key106, provider106).f(ProviderKeys.key107, provider107).f(ProviderKeys.key108, provider108).f(ProviderKeys.key109, provider109).f(ProviderKeys.key110, provider110).f(ProviderKeys.key111, provider111).f(ProviderKeys.key112, provider112).f(ProviderKeys.key113, provider113).f(ProviderKeys.key114, provider114).f(ProviderKeys.key115, provider115).f(ProviderKeys.key116, provider116).f(ProviderKeys.key117, provider117).f(ProviderKeys.key118, provider118).f(ProviderKeys.key119, provider119).f(ProviderKeys.key120, provider120).f(ProviderKeys.key121, provider121).f(ProviderKeys.key122, provider122).f(ProviderKeys.key123, provider123).f(ProviderKeys.key124, provider124).f(ProviderKeys.key125, provider125).f(ProviderKeys.key126, provider126).f(ProviderKeys.key127, provider127).f(ProviderKeys.key128, provider128).f(ProviderKeys.key129, provider129).f(ProviderKeys.key130, provider130).f(ProviderKeys.key131, provider131).f(ProviderKeys.key132, provider132).f(ProviderKeys.key133, provider133).f(ProviderKeys.key134, provider134).f(ProviderKeys.key135, provider135).f(ProviderKeys.key136, provider136).f(ProviderKeys.key137, provider137).f(ProviderKeys.key138, provider138).f(ProviderKeys.key139, provider139).f(ProviderKeys.key140, provider140).f(ProviderKeys.key141, provider141).f(ProviderKeys.key142, provider142).f(ProviderKeys.key143, provider143).f(ProviderKeys.key144, provider144).f(ProviderKeys.key145, provider145).f(ProviderKeys.key146, provider146).f(ProviderKeys.key147, provider147).f(ProviderKeys.key148, provider148).f(ProviderKeys.key149, provider149).f(ProviderKeys.key150, provider150).f(ProviderKeys.key151, provider151).f(ProviderKeys.key153, provider153).f(ProviderKeys.key154, provider154).f(ProviderKeys.key155, provider155).f(ProviderKeys.key156, provider156).f(ProviderKeys.key157, provider157).f(ProviderKeys.key158, provider158).f(ProviderKeys.key159, provider159).f(ProviderKeys.key160, provider160).f(ProviderKeys.key161, provider161).f(ProviderKeys.key162, provider162).f(ProviderKeys.key163, provider163).f(ProviderKeys.key164, provider164).f(ProviderKeys.key165, provider165).f(ProviderKeys.key166, provider166).f(ProviderKeys.key167, provider167).f(ProviderKeys.key168, provider168).f(ProviderKeys.key169, provider169).f(ProviderKeys.key170, provider170).f(ProviderKeys.key171, provider171).f(ProviderKeys.key172, provider172).f(ProviderKeys.key173, provider173).f(ProviderKeys.key174, provider174).f(ProviderKeys.key175, provider175).f(ProviderKeys.key176, provider176).f(ProviderKeys.key177, provider177).f(ProviderKeys.key178, provider178).f(ProviderKeys.key179, provider179).a());
    }

    @Override
    public Map extraMap() {
      // This takes no arguments and reads no provider field, so its result never depends on this
      // component's state.
      return com.google.common.collect.w_2.k();
    }

    /**
     * One class serves every binding in this component. Instances differ only in id, and the id is
     * always the number in the field's name: provider152 carries 152 even though it is created
     * before provider151.
     */
    private static final class SwitchingProvider implements HiltModule {
      /**
       * These are the same component instances that ViewModelImpl holds. Every provider created by
       * one ViewModelImpl shares them.
       */
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedImpl;

      private final ViewModelImpl viewModelImpl;

      /**
       * This is final, so a provider's id cannot change after construction.
       */
      private final int id;

      /**
       * Arguments are stored as given, without checks. Whether an instance holds null therefore
       * depends on the order of the field assignments in the ViewModelImpl constructor.
       */
      SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedImpl,
          ViewModelImpl viewModelImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.viewModelImpl = viewModelImpl;
        this.id = id;
      }
    }
  }
}
