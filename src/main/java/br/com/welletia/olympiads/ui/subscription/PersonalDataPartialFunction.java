package br.com.welletia.olympiads.ui.subscription;

import br.com.welletia.olympiads.ui.models.PCountry;

import io.reactivex.functions.Function;

/**
 * Like PersonalDataFunction but binds only text2–text13. The emitted String fills the position
 * text14 holds in the full call, before processPersonalDataPartial runs.
 */
public final class PersonalDataPartialFunction implements Function {
  public final PersonalDataPresenter presenter;
  public final PCountry country;
  public final String text2;
  public final String text3;
  public final String text4;
  public final String text5;
  public final String text6;
  public final String text7;
  public final String text8;
  public final String text9;
  public final String text10;
  public final String text11;
  public final String text12;
  public final String text13;

  public PersonalDataPartialFunction(PersonalDataPresenter presenter,
      PCountry country, String text2, String text3, String text4,
      String text5, String text6, String text7, String text8, String text9, String text10,
      String text11, String text12, String text13) {
    this.presenter = presenter;
    this.country = country;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;

  }

  @Override
  public final Object apply(Object input) {
    // Order must match processPersonalDataPartial's parameters. All are Strings, so a swap still
    // compiles. A non-String input throws on the cast.
    return PersonalDataPresenter.processPersonalDataPartial(presenter,
        country, text2, text3, text4, text5, text6, text7, text8, text9, text10,
        text11, text12, text13, (String) input);
  }
}
