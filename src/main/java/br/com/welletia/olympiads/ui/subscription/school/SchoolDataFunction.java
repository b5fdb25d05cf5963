package br.com.welletia.olympiads.ui.subscription.school;

import br.com.welletia.olympiads.ui.models.PCountry;

import io.reactivex.functions.Function;

/**
 * Binds the school presenter, country and text2–text14 when built, then passes them with each
 * emitted value to processSchoolData. The bound strings never change afterwards.
 */
public final class SchoolDataFunction implements Function {

  public final SchoolDataPresenter presenter;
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
  public final String text14;

  public SchoolDataFunction(SchoolDataPresenter presenter,
                             PCountry country, String text2, String text3, String text4,
                             String text5, String text6, String text7, String text8, String text9, String text10,
                             String text11, String text12, String text13, String text14) {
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
    this.text14 = text14;
  }

  @Override
  public final Object apply(Object input) {
    // Arguments go by position and share one type, so their order must match processSchoolData
    // exactly. A non-String emission fails the cast with ClassCastException.
    return SchoolDataPresenter.processSchoolData(presenter,
        country, text2, text3, text4, text5, text6, text7, text8, text9, text10,
        text11, text12, text13, text14, (String) input);
  }
}
