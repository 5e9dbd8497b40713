package com.valtafen.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valtafen.android.AppTestBase;
import com.valtafen.android.fragments.articles.modelsadaptors.ArticlesViewModel;
import com.valtafen.android.fragments.articles.modelsadaptors.SingleArticleViewModel;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;

public class ViewModelNetworkTest extends AppTestBase {
  @Test
  public void articlesViewModelPagesThroughTheArticles() throws Exception {
    ArticlesViewModel articles = new ArticlesViewModel();
    int seen = server.requests().size();
    for (int size : new int[] {5, 10, 12}) {
      articles.getArticles();
      runUntil(size + " articles", () -> articles.getArticleResults().getValue() != null && articles.getArticleResults().getValue().size() == size);
    }
    List<String> ids = articles.getArticleResults().getValue().stream().map(Article::getArticle_id).distinct().collect(Collectors.toList());
    assertEquals(12, ids.size());
    List<String> limits = server.requests().subList(seen, server.requests().size()).stream().filter(r -> r.contains("getArticles"))
        .map(r -> r.replaceAll(".*limit=([^&]*).*", "$1")).collect(Collectors.toList());
    assertEquals(List.of("5", "5%2C5", "10%2C5"), limits);
  }

  @Test
  public void unknownArticleReachesTheErrorState() throws Exception {
    SingleArticleViewModel article = new SingleArticleViewModel();
    article.getArticle("no-such-article");
    runUntil("the error state", () -> Boolean.TRUE.equals(article.getDidError().getValue()));
    assertNull(article.getArticle().getValue());
    assertTrue(server.requests().stream().anyMatch(r -> r.contains("article_id=no-such-article")));
  }
}
