package br.com.welletia.datagateway;

public final class R {
  private R() { }
}
