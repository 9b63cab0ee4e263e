function [selected, rmsecv, removed, lv, partition] = BiPLS(X, y, intervals, maxLV, segments)
% BiPLS  Backward interval PLS. X holds a sample a row, y a reference value a sample; X and y
% given as text name numeric text files, counts given as text are read as numbers. Step 1 models
% all intervals; each next step drops the interval whose removal gives the lowest RMSECV, until
% one is left. selected: the intervals kept at the step with the lowest RMSECV. Called with no
% outputs, it prints the elimination table and the selected intervals.
if ischar(X), X = load(X); end
if ischar(y), y = load(y); end
if nargin < 3, intervals = 10; end
if nargin < 4, maxLV = 10; end
if nargin < 5, segments = 5; end
intervals = number(intervals);
maxLV = number(maxLV);
segments = number(segments);
y = y(:);
partition = IntervalPartition(size(X, 2), intervals);
kept = 1:intervals;
removed = zeros(1, 0);
[rmsecv, lv] = crossValidate(X(:, columns(partition, kept)), y, maxLV, segments);
while numel(kept) > 1
  best = Inf;
  for k = kept
    [e, a] = crossValidate(X(:, columns(partition, setdiff(kept, k))), y, maxLV, segments);
    if e < best
      best = e;
      bestLV = a;
      drop = k;
    end
  end
  kept = setdiff(kept, drop);
  removed(end + 1) = drop;
  rmsecv(end + 1) = best;
  lv(end + 1) = bestLV;
end
[~, step] = min(rmsecv);
selected = setdiff(1:intervals, removed(1:step - 1));
if nargout == 0
  fprintf('Step  Removed  RMSECV      LV\n');
  for s = 1:numel(rmsecv)
    if s == 1, name = '-'; else, name = num2str(removed(s - 1)); end
    fprintf('%4d  %7s  %-10.5g  %d\n', s, name, rmsecv(s), lv(s));
  end
  fprintf('Selected intervals: %s\n', num2str(selected));
end
end

function v = number(v)
if ischar(v), v = str2double(v); end
end

function c = columns(partition, intervals)
% The variables of the given intervals.
c = [];
for k = intervals
  c = [c, partition(k, 1):partition(k, 2)];
end
end

function [best, bestLV] = crossValidate(X, y, maxLV, segments)
% Lowest RMSECV of PLS1 over 1..min(maxLV, variables) latent variables, with venetian-blind
% segments (sample i is left out in segment mod(i-1, segments)+1), centred on each training part.
n = size(X, 1);
segment = mod((0:n - 1)', segments) + 1;
press = 0;
for s = 1:segments
  test = segment == s;
  mx = mean(X(~test, :), 1);
  my = mean(y(~test));
  B = pls1(X(~test, :) - mx, y(~test) - my, min(maxLV, size(X, 2)));
  press = press + sum((y(test) - my - (X(test, :) - mx) * B) .^ 2, 1);
end
[best, bestLV] = min(sqrt(press / n));
end

function B = pls1(X, y, A)
% PLS1 (NIPALS) regression coefficients for 1..A latent variables, a column each.
W = zeros(size(X, 2), A);
P = W;
q = zeros(A, 1);
B = W;
for a = 1:A
  w = X' * y;
  W(:, a) = w / norm(w);
  t = X * W(:, a);
  P(:, a) = X' * t / (t' * t);
  q(a) = y' * t / (t' * t);
  X = X - t * P(:, a)';
  y = y - t * q(a);
  B(:, a) = W(:, 1:a) / (P(:, 1:a)' * W(:, 1:a)) * q(1:a);
end
end
